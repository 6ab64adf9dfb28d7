/*
 * Receives the chosen service filter from ServerSelectView as an index and a display label.
 */
package com.talvetor.guahao.search;

public interface  ServerSelectListener{
   public void getServer(int server,String serviceName);
	
	
}
