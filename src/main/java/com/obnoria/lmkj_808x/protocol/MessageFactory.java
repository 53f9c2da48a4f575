/*
 * Builds a message body from its numeric id by looking up a class name in this package, then fills
 * the body from the buffer.
 */
package com.obnoria.lmkj_808x.protocol;

import com.obnoria.tool.ClassUtils;
import com.obnoria.tool.Tools;

import java.util.Locale;

public final class MessageFactory {
	public static IMessageBody Create(long messageId,byte[] buffer){
		// The class name is the package name plus JTTX_ plus the id's hex text in upper case, so
		// hex text 8f13 names JTTX_8F13.
		String body=MessageFactory.class.getPackage().getName()+(".JTTX_"+Tools.ToHexString(messageId,2).toUpperCase(Locale.getDefault()));
		IMessageBody ret=(IMessageBody)ClassUtils.getBean(body);
		// If getBean gives null, this method returns null and the buffer is not read.
		if(ret!=null)
		{
			ret.ReadFromBytes(buffer);
			return ret;			
		}
		return null;
	}
}
