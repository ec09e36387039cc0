/*
 * Holds the package's custom push permission string, nested like a generated manifest class.
 */
package com.lanrodex.gjnsg.baidu;

public final class Manifest
{
	public final static class permission
	{
		public static final String baidu = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.pfu.gjnsg.baidu";
	}
}
