package com.belvalin.wsscclib.network.server.console;

/**
 * 用于实现Admin Console的管理命令
 */
public interface AdminAction {
	/**
	 *	执行管理命令,args为命令参数,不包含命令本身
	 */
	String execute(String[] args);
}
