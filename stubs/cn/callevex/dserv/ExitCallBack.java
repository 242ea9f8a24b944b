// Stand-in for the maker's dserv callback interface, as AppActivity implements it.
package cn.callevex.dserv;

public interface ExitCallBack {

	void exit();

	void cancel();
}
