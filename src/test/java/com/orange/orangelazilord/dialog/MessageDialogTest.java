/*
 * Robolectric tests of the mail dialog opened from the hall's news button. The first test uses a
 * second client on a raw socket, so another player adds the signed-in player as a friend. It then
 * checks that the resulting mail row has exactly one clickable link, that the link's text is that
 * player's name, and that it opens FriendInfoDialog for that player's id while the game_dialog
 * view stays hidden. The second test sets a system property before reaching the hall and checks
 * for an empty list with its placeholder image. befriend builds packets with packet, closes and
 * writes them with send, and reads replies with read; it stores the other name in a static field
 * that the first test compares against.
 */
package com.orange.orangelazilord.dialog;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.treaty.MessagePacg;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.uc.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {
	/**
	 * Set by hall(); closeScenes finishes whatever it started.
	 */
	private Play play;
	/** The name of the player that befriend signs in. */
	private static String otherName;

	@After
	public void closeScenes() {
		// System properties last for the whole JVM run, so the flag set by the empty-mailbox test
		// is cleared here rather than carried into later tests.
		System.clearProperty("standin.noWelcomeMail");
		play.finishAll();
	}

	private HallScene hall() throws Exception {
		play = Play.toHallRoot();
		return (HallScene) play.top();
	}

	/** A mail from another player's friend request carries a link that opens that player's info. */
	@Test
	public void mailListsMessagesAndAPlayerLinkOpensTheInfo() throws Exception {
		HallScene hall = hall();
		// befriend runs before the news tap, so the friend request already exists when the dialog
		// loads its list.
		int other = befriend(hall.getDataManager().getPlayer().getPlayerId());
		play.tap(Play.field(hall.getBottomGroup(), "news"));
		play.waitFor(MessageDialog.class);
		ListView list = play.activity.findViewById(R.id.scene_message_listview);
		// Two rows are awaited, and the assertions read the second one (index 1).
		play.until(() -> list.getAdapter() != null && list.getChildCount() == 2);
		TextView text = list.getChildAt(1).findViewById(R.id.text_message);
		Spanned content = (Spanned) text.getText();
		ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
		assertEquals(1, links.length);
		// The link's span must cover exactly the name that befriend read from the reply.
		assertEquals(otherName, content.subSequence(content.getSpanStart(links[0]), content.getSpanEnd(links[0])).toString());
		links[0].onClick(text);
		FriendInfoDialog info = play.waitFor(FriendInfoDialog.class);
		assertEquals(other, Play.<Player>field(info, "player").getPlayerId());
		View dialogs = play.activity.findViewById(R.id.game_dialog);
		// While FriendInfoDialog is up, game_dialog is invisible; it turns visible again once the
		// info closes.
		assertEquals(View.INVISIBLE, dialogs.getVisibility());
		// a touch outside the info closes it and the list shows again
		play.tapAt(5, 5);
		play.waitFor(MessageDialog.class);
		assertEquals(View.VISIBLE, dialogs.getVisibility());
	}

	/** With no mail the list stays empty and the "no message" image shows. */
	@Test
	public void anEmptyMailboxShowsTheNoMessageImage() throws Exception {
		System.setProperty("standin.noWelcomeMail", "true");
		HallScene hall = hall();
		play.tap(Play.field(hall.getBottomGroup(), "news"));
		play.waitFor(MessageDialog.class);
		ListView list = play.activity.findViewById(R.id.scene_message_listview);
		play.until(() -> list.getAdapter() != null);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, play.activity.findViewById(R.id.dia_tno).getVisibility());
	}

	/** Another player signs in on a connection of its own and adds the player as a friend; returns its id. */
	private static int befriend(int playerId) throws Exception {
		// Its own socket makes this a second client, independent of the app's connection;
		// try-with-resources closes it after the last reply.
		try (Socket s = new Socket("127.0.0.1", 44445)) {
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			DataInputStream in = new DataInputStream(s.getInputStream());
			MessagePacg m = packet(3048);
			// The System.nanoTime suffix keeps the requested name different on each run.
			m.putString("other" + System.nanoTime());
			send(out, m);
			MessagePacg r = read(in, 4049);
			r.getByte();
			// Each string is read by passing getString the short that precedes it; the leading
			// byte is read only to skip it.
			String account = r.getString(r.getShort()), password = r.getString(r.getShort());
			otherName = r.getString(r.getShort());
			m = packet(3004);
			m.putString(account);
			m.putString(password);
			m.putString("");
			m.putString("");
			m.putInt(0);
			send(out, m);
			// The first int of the body of reply 4001 is taken as the new player's id.
			int id = read(in, 4001).getInt();
			m = packet(3019);
			m.putInt(id);
			m.putInt(playerId);
			m.putByte((byte) 0);
			send(out, m);
			// Waiting for reply 998 means the request has been answered before the test opens the
			// mail.
			read(in, 998);
			return id;
		}
	}

	private static MessagePacg packet(int treaty) {
		// Every outgoing packet starts with the message head, then the treaty code as a short.
		MessagePacg m = new MessagePacg();
		m.putMsgHead();
		m.putShort((short) treaty);
		return m;
	}

	private static void send(DataOutputStream out, MessagePacg m) throws Exception {
		// putMsgEnd is called once per packet, just before writing, so callers only add fields.
		m.putMsgEnd();
		out.write(m.getMsgData(), 0, m.getMsgLen());
		out.flush();
	}

	/** Reads packets until one of the treaty comes, and returns its body. */
	private static MessagePacg read(DataInputStream in, int treaty) throws Exception {
		while (true) {
			// A frame opens with a short that is skipped, then an unsigned short total length that
			// counts those four bytes: a length of 10 leaves 6 bytes to read.
			in.readShort();
			byte[] rest = new byte[in.readUnsignedShort() - 4];
			in.readFully(rest);
			// The first two remaining bytes are the treaty, big-endian: 0x0F, 0xD1 gives 4049.
			// Frames of other treaties are read and dropped, and the loop blocks until a match
			// comes.
			if (((rest[0] & 0xff) << 8 | rest[1] & 0xff) == treaty) {
				// The returned body leaves out the two treaty bytes and the frame's last two
				// bytes.
				return new MessagePacg(java.util.Arrays.copyOfRange(rest, 2, rest.length - 2));
			}
		}
	}
}
