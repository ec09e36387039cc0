/*
 * Finds the channel name written into the installed APK by opening the archive at the app's
 * sourceDir and scanning entry names for the first one under the META-INF/channel_ prefix. An
 * archive that cannot be read is logged and gives the empty result.
 */
package com.lanrodex.comm;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ManifestUtil {
	private static final String CHANNEL_ENTRY = "META-INF/channel_";

	/**
	 * 读取打包时写入安装包的渠道名：META-INF/channel_NAME，没有时返回 ""
	 */
	public static String getChannel(Context context) {
		String sourceDir = context.getApplicationInfo().sourceDir;
		try (ZipFile zipFile = new ZipFile(sourceDir)) {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				if (name.startsWith(CHANNEL_ENTRY)) {
					// The rest of the entry name is the channel: META-INF/channel_JFYD172 gives
					// JFYD172.
					return name.substring(CHANNEL_ENTRY.length());
				}
			}
		} catch (IOException e) {
			Log.e("ManifestUtil", "can not read " + sourceDir, e);
		}
		return "";
	}
}
