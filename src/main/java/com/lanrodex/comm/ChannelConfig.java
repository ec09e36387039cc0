/*
 * Channel name constants that get compared with the channel read from the manifest. The numbered
 * variants append a digit to the base name, so CHANNEL_JFYD1 is the base name followed by "1".
 */
package com.lanrodex.comm;

public class ChannelConfig {
	public final static String CHANNEL_YIJIE = "YIJIE";
	public final static String CHANNEL_SOGOU = "SOGOU";
	public final static String CHANNEL_QIHOO = "QIHOO";
	public final static String CHANNEL_LENOVO = "LENOVO";
	public final static String CHANNEL_UC = "UC";
	public final static String CHANNEL_KUPAD = "KUPAD";
    public final static String CHANNEL_LOCAL = "LOCAL";
	public final static String CHANNEL_JFYD = "JFYD";
	
	public final static String CHANNEL_JFYD1 = CHANNEL_JFYD+"1";
	public final static String CHANNEL_JFYD2 = CHANNEL_JFYD+"2";
	public final static String CHANNEL_JFYD3 = CHANNEL_JFYD+"3";
	public final static String CHANNEL_JFYD4 = CHANNEL_JFYD+"4";
	public final static String CHANNEL_JFYD5 = CHANNEL_JFYD+"5";

	public final static String CHANNEL_JINLI = "JINLI";


}
