/*
 * An install callback that only prints the outcome of a bundle install, choosing the message from
 * the status code the framework passes in.
 */
package com.talvetor.guahao.common.plugin;

import org.apkplug.Bundle.installCallback;
import org.osgi.framework.Bundle;

class InstallCallbackLogger implements installCallback {
	final PluginUpdateTask task;

	InstallCallbackLogger(PluginUpdateTask task) {
		this.task = task;
	}

	@Override
	public void callback(int count, Bundle bundle) {
		// Going by the messages below, 7 means installed, 3 means same version, 5 means updated
		// and 1 means already the latest; any other code is printed as a failure.
		if (count == 7) {	
		    System.out.println(String.format("插件安装成功-------------> %s ： %d", bundle.getSymbolicName(), count));

		} else if (count == 3) {	
		    System.out.println(String.format("插件版本相同-------------> %s ： %d", bundle.getSymbolicName(), count));

		}else if (count == 5) {	
		    System.out.println(String.format("插件更新成功-------------> %s ： %d", bundle.getSymbolicName(), count));

		}else if (count == 1) {		
		    System.out.println(String.format("已是最新版本-------------> %s ： %d", bundle.getSymbolicName(), count));

		} else {
		    System.out.println(String.format("插件安装失败-------------> %s ： %d", bundle.getSymbolicName(), count));
		}
	}
}
