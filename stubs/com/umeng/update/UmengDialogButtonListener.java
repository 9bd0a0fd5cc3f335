// Stand-in for Umeng update: the update dialog's button (5 update, 6 ignore, 7 not now).
package com.umeng.update;

public interface UmengDialogButtonListener {
	void onClick(int status);
}
