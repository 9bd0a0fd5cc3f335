// Stand-in for the UC game SDK: the callback every SDK call answers through.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int statuscode, T data);
}
