/*
 * Saves and restores the chat messages of one conversation in a local SQLite table. The
 * conversation is the peer id given to the constructor, matched against either the sender or the
 * receiver column. replaceMessage flattens an EMMessage body into columns tagged with a type, and
 * getAllMessage reverses that to rebuild the messages in timestamp order. Each query or write
 * method opens the database through the shared helper and closes it before returning. Writes run
 * inside a transaction that commits only when no exception was thrown. Errors are printed rather
 * than thrown, so callers get defaults such as an empty list, zero or -1.
 */
package cn.melsavan.icfw.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.constant.Common;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.messageBody.EMImageMessageBody;
import com.hyphenate.chat.messageBody.EMLocationMessageBody;
import com.hyphenate.chat.messageBody.EMTextMessageBody;
import com.hyphenate.chat.messageBody.EMVideoMessageBody;
import com.hyphenate.chat.messageBody.EMVoiceMessageBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import utils.LogUtils;

public class SocketRescueMessageDao
{
	public static final String            TAG            = "SocketRescueMessageDao";
	public static final String            TABLE_NAME     = "rescue_message";
	public static final String            ID             = "id";
	public static final String            TIME_STAMP     = "timestamp";
	public static final String            FROM_ID        = "from_id";
	public static final String            TO_ID          = "to_id";
	/**
	 * The TYPE column holds one of the tags txt, loc, img, audio or video. replaceMessage writes
	 * these tags and getAllMessage switches on them to pick the body class.
	 */
	public static final String            TYPE           = "type";
	public static final String            MSG            = "msg";
	public static final String            FILE_NAME      = "file_name";
	public static final String            REMOTE_URL     = "remote_url";
	public static final String            LOCAL_URL      = "local_url";
	public static final String            THUMB_LOCAL_URL= "thumb_local_url";
	public static final String            THUMB_REMOTE_URL="thumb_remote_url";
	public static final String            FILE_LENGTH    = "file_length";
	public static final String            LENGTH         = "length";
	public static final String            ADDR           = "addr";
	public static final String            LAT            = "lat";
	public static final String            LNG            = "lng";
	public static final String            STATUS         = "status";
	public static final String            WIDTH          = "width";
	public static final String            HEIGHT         = "height";


	/**
	 * Peer id of the conversation. Every query here except deleteMessage keeps only rows whose
	 * FROM_ID or TO_ID equals it.
	 */
	String                 targetId       = "";
	/**
	 * Passed to SQLiteDatabase.replace, which needs a nullable column to name when the
	 * ContentValues are empty.
	 */
	public String          nullColumnHack = MSG;
	private SocketDBOpenHelper socketDBOpenHelper = null;
	private Context context;




	public SocketRescueMessageDao(Context context,String id)
	{
		targetId = id;
		// The helper is obtained through getInstance, so DAOs built for different peers share one
		// helper.
		socketDBOpenHelper = SocketDBOpenHelper.getInstance(context);
		this.context = context;
	}


	public List<EMMessage> getAllMessage()
	{
		List<EMMessage> messages = new ArrayList<EMMessage>();
		Cursor c = null;
		SQLiteDatabase db = socketDBOpenHelper.openDatabase(false);
		if(db.isOpen())
		{
			// kept across rows: an unknown type reuses the previous message
			EMMessage msg = null;
			try
			{
				int id;
				// A null projection returns all columns, and ordering by TIME_STAMP ascending
				// gives the oldest message first.
				c = db.query(TABLE_NAME, null, FROM_ID + " = ? OR " + TO_ID + " = ?", new String[] { targetId, targetId }, null, null, TIME_STAMP);
				for (; c.moveToNext();)
				{
					id = c.getInt(c.getColumnIndex(ID));
					String type = c.getString(c.getColumnIndex(TYPE));
					if (type.equals("txt"))
					{
						msg = new EMMessage(EMMessage.Type.TXT);
						// Only text rows copy the row id into the message id; the other branches
						// leave the id untouched.
						msg.setMsgId(String.valueOf(id));
						String body = c.getString(c.getColumnIndex(MSG));
						// Matches bodies of exactly two or three characters wrapped in square
						// brackets, such as "[ok]". Only a body equal to an entry of
						// Common.checkEmoji is tagged as a big expression.
						if(Pattern.matches("^\\[.{2,3}\\]$", body))
						{
							int len = Common.checkEmoji.length;
							for(int i = 0 ; i < len ; i++)
							{
								if(Common.checkEmoji[i].equals(body))
								{
									msg.setAttribute("em_expression_id", body);
									msg.setAttribute("em_is_big_expression", true);
									break;
								}
							}
						}
						msg.addBody(new EMTextMessageBody(body));
					}
					else if (type.equals("loc"))
					{
						msg = new EMMessage(EMMessage.Type.LOCATION);
						msg.addBody(new EMLocationMessageBody(c.getString(c.getColumnIndex(ADDR)),c.getDouble(c.getColumnIndex(LAT)),c.getDouble(c.getColumnIndex(LNG))));
					}
					else if (type.equals("img"))
					{
						msg = new EMMessage(EMMessage.Type.IMAGE);
						// The body is built from the local file path, and the same path is also
						// set explicitly through setLocalUrl.
						EMImageMessageBody body = new EMImageMessageBody(new File(c.getString(c.getColumnIndex(LOCAL_URL))));
						body.setFileName(c.getString(c.getColumnIndex(FILE_NAME)));
						body.setRemoteUrl(c.getString(c.getColumnIndex(REMOTE_URL)));
						body.setLocalUrl(c.getString(c.getColumnIndex(LOCAL_URL)));
						body.setThumbnailLocalPath(c.getString(c.getColumnIndex(THUMB_LOCAL_URL)));
						body.setThumbnailRemotePath(c.getString(c.getColumnIndex(THUMB_REMOTE_URL)));
						msg.addBody(body);
					}
					else if (type.equals("audio"))
					{
						msg = new EMMessage(EMMessage.Type.VOICE);
						EMVoiceMessageBody body = new EMVoiceMessageBody(new File(c.getString(c.getColumnIndex(LOCAL_URL))),c.getInt(c.getColumnIndex(LENGTH)));
						body.setFileName(c.getString(c.getColumnIndex(FILE_NAME)));
						body.setRemoteUrl(c.getString(c.getColumnIndex(REMOTE_URL)));
						body.setLocalUrl(c.getString(c.getColumnIndex(LOCAL_URL)));
						msg.addBody(body);
						// Voice messages restored from the table are always marked as listened.
						msg.setListened(true);
					}
					else if (type.equals("video"))
					{
						msg = new EMMessage(EMMessage.Type.VIDEO);
						// The video body is built from the remote URL, the LENGTH column and the
						// FILE_LENGTH column, then the local and thumbnail paths are filled in.
						EMVideoMessageBody body = new EMVideoMessageBody(c.getString(c.getColumnIndex(REMOTE_URL)),"",c.getInt(c.getColumnIndex(LENGTH)),c.getInt(c.getColumnIndex(FILE_LENGTH)));
						body.setFileName(c.getString(c.getColumnIndex(FILE_NAME)));
						body.setRemoteUrl(c.getString(c.getColumnIndex(REMOTE_URL)));
						body.setLocalUrl(c.getString(c.getColumnIndex(LOCAL_URL)));
						body.setThumbnaillocalPath(c.getString(c.getColumnIndex(THUMB_LOCAL_URL)));
						body.setThumbnailUrl(c.getString(c.getColumnIndex(THUMB_REMOTE_URL)));
						msg.addBody(body);
					}
					// These fields are set for every row whatever its type, so they apply to
					// whichever message msg currently holds.
					msg.setMsgTime(c.getLong(c.getColumnIndex(TIME_STAMP)));
					msg.setAcked(false);
					String from = c.getString(c.getColumnIndex(FROM_ID));
					msg.setFrom(from);
					msg.setTo(c.getString(c.getColumnIndex(TO_ID)));
					// A row sent by the peer is an incoming message. With targetId "42", a row
					// from "42" to "7" becomes RECEIVE, and a row from "7" to "42" becomes SEND.
					if(from.equals(targetId))
					{
						msg.setDirection(EMMessage.Direct.RECEIVE);
					}else
					{
						msg.setDirection(EMMessage.Direct.SEND);
					}
					// Every restored message is reported as successfully delivered and not acked,
					// whatever state it was in when stored.
					msg.setStatus(EMMessage.Status.SUCCESS);
					messages.add(msg);
				}
			} catch (Exception e)
			{
				// Any exception, such as a null TYPE or body, stops the scan. The messages added
				// before it are still returned.
				e.printStackTrace();
			}
			if (c != null)
			{
				c.close();
			}
		}
			// This runs even when db.isOpen() was false, so every openDatabase call here is
			// matched by a close.
			socketDBOpenHelper.closeDatabase();

		return messages;
	}

	public int getAllCount()
	{
		int msgcount = 0;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try
		{
			db = socketDBOpenHelper.openDatabase(false);
			// Uses the same peer filter as getAllMessage, so the count equals the size of the list
			// it would return.
			cursor = db.rawQuery("select count(*) from " + TABLE_NAME + " WHERE " + FROM_ID + " = ? OR " + TO_ID + " = ?", new String[] { targetId, targetId });
			cursor.moveToFirst();
			msgcount = cursor.getInt(0);
			cursor.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			if(socketDBOpenHelper != null)
			{
				socketDBOpenHelper.closeDatabase();
			}

			LogUtils.e(TAG, "getAllCount = " + msgcount);
			// Because the return sits in finally, a failed query yields 0 instead of an exception.
			return msgcount;
		}
	}

	public void clearDB()
	{
		LogUtils.e(TAG, "clearDB ");
		SQLiteDatabase db = null;
		try
		{
			db = socketDBOpenHelper.openDatabase(false);
			db.beginTransaction();

			// Deletes only this conversation's rows; the rows of other peers stay.
			db.execSQL("delete from " + TABLE_NAME +" WHERE "+ FROM_ID +" = ? OR "+TO_ID+" = ?", new Object[] { targetId, targetId });

			db.setTransactionSuccessful();
		} catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			if(db != null)
			{
				// Without the earlier setTransactionSuccessful call, ending the transaction rolls
				// the delete back.
				db.endTransaction();
			}
			if(socketDBOpenHelper != null)
			{
				socketDBOpenHelper.closeDatabase();
			}
		}
	}

	public long replaceMessage(EMMessage msg)
	{
		LogUtils.e(TAG, "insertMessage = " + ProjectionApplication.getGson().toJson(msg));
		long insert = -1;
		SQLiteDatabase db = null;
		if(msg != null)
		{
			try
			{
				db = socketDBOpenHelper.openDatabase(false);
				db.beginTransaction();
				ContentValues values = new ContentValues();
				try
				{
					// A message id that is not a number leaves ID out of the values, and the rest
					// of the row is still written.
					values.put(ID, Integer.parseInt(msg.getMsgId()));
				} catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
				values.put(TIME_STAMP, msg.getMsgTime());
				values.put(FROM_ID, msg.getFrom());
				values.put(TO_ID, msg.getTo());
				// The body is cast to the class matching the message type. Any other type falls to
				// default and leaves TYPE unset.
				switch (msg.getMessageType())
				{
					case TXT:
						EMTextMessageBody body1 = (EMTextMessageBody) msg.getBody();
						values.put(TYPE, "txt");
						values.put(MSG, body1.getMessage());
						break;
					case LOCATION:
						EMLocationMessageBody body2 = (EMLocationMessageBody) msg.getBody();
						values.put(TYPE, "loc");
						values.put(LAT,body2.getLatitude());
						values.put(LNG,body2.getLongitude());
						values.put(ADDR,body2.getAddress());
						break;
					case IMAGE:
						EMImageMessageBody body3 = (EMImageMessageBody) msg.getBody();
						values.put(TYPE, "img");
						values.put(FILE_NAME,body3.getFileName());
						values.put(REMOTE_URL,body3.getRemoteUrl());
						values.put(LOCAL_URL,body3.getLocalUrl());
						values.put(THUMB_LOCAL_URL,body3.getLocalUrl());
						values.put(THUMB_REMOTE_URL,body3.getRemoteUrl());
						break;
					case VOICE:
						EMVoiceMessageBody body4 = (EMVoiceMessageBody) msg.getBody();
						values.put(TYPE, "audio");
						values.put(FILE_NAME,body4.getFileName());
						values.put(REMOTE_URL,body4.getRemoteUrl());
						values.put(LOCAL_URL,body4.getLocalUrl());
						values.put(LENGTH,body4.getDuration());
						break;
					case VIDEO:
						EMVideoMessageBody body5 = (EMVideoMessageBody) msg.getBody();
						values.put(TYPE, "video");
						values.put(FILE_NAME,body5.getFileName());
						values.put(REMOTE_URL,body5.getRemoteUrl());
						values.put(LOCAL_URL,body5.getLocalUrl());
						values.put(LENGTH,body5.getDuration());
						values.put(FILE_LENGTH,body5.getDuration());
						values.put(THUMB_LOCAL_URL,body5.getThumbnaillocalPath());
						values.put(THUMB_REMOTE_URL,body5.getThumbnailRemotePath());
						break;
					default:
						break;
				}

				// replace deletes any existing row that conflicts on a unique key, then inserts
				// this one. It returns the new row id, or -1 on error.
				insert = db.replace(TABLE_NAME, nullColumnHack, values);
				LogUtils.e(TAG, "insert = " + insert);
				// This is reached only if every put and the replace ran without throwing;
				// otherwise endTransaction discards the write.
				db.setTransactionSuccessful();
			} catch (Exception e)
			{
				LogUtils.e(TAG, "insert = " + e.toString());
				e.printStackTrace();
			}finally
			{
				if(db != null)
				{
					db.endTransaction();
				}
				if(socketDBOpenHelper != null)
				{
					socketDBOpenHelper.closeDatabase();
				}
			}
		}


		return insert;
	}

	/**
	 * Rows are matched by timestamp alone, across all peers, not filtered by targetId.
	 */
	public void deleteMessage(long time)
	{
		LogUtils.e(TAG, "deleteMessage =" + time);
		SQLiteDatabase db = null;
		try
		{
			db = socketDBOpenHelper.openDatabase(false);
			db.beginTransaction();
			// The timestamp is bound as a string argument, for example 1700 becomes "1700", and
			// the return value is the number of rows removed.
			int delete = db.delete(TABLE_NAME, TIME_STAMP + " = ?", new String[] { String.valueOf(time) });
			LogUtils.e(TAG, "deleteMessage delete=" + delete);
			db.setTransactionSuccessful();
		} catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			if(db != null)
			{
				db.endTransaction();
			}
			if(socketDBOpenHelper != null)
			{
				socketDBOpenHelper.closeDatabase();
			}
		}
	}




}
