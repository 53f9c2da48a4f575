/*
 * Holds the shared state of one Bluetooth terminal: its type, id, address, Android context,
 * connection state, and the socket and streams it talks through. A subclass receives the pipe
 * through setCommPipe and implements run() to service those streams. setTerminalState drops the
 * pipe references whenever the state leaves STATE_CONNECTED.
 */
package cn.melsavan.icfw.btTerminal.terminal;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BtTerminal {
	
	private static final boolean D = true;
    private static final String TAG = "BtTerminal";

	public enum TerminalType{
		UNKNOWN,
		TBOX,
		OBDII,
	};
	
	public enum TerminalState {
		STATE_LISTENING,		// listen..
		STATE_CONNECTING,       // Now initiating an outgoing connection
	    STATE_CONNECTED,        // Now connected to a remote device
	    STATE_DISCONNECT,       // Now disconnect
	}
	
	public TerminalType mTerminalType;
	public String mTerminalId;
	public String mTerminalAddr;
	public Context mContext;
	
	public TerminalState mState;
	
	// Bt related.
	public BluetoothSocket mSocket;
	public InputStream mInStream;
	public OutputStream mOutStream;

	
	public BtTerminal(){
		mTerminalType = TerminalType.UNKNOWN;
		mTerminalId = "";
		mTerminalAddr = "";
		mContext = null;
		mState = TerminalState.STATE_DISCONNECT;
		mSocket = null;
		mInStream = null;
		mOutStream = null;
	}
	
	public String getTerminalId(){
		return mTerminalId;
	}

	public String getTerminalAddr(){
		return mTerminalAddr;
	}
	
	/**
	 * Any state other than STATE_CONNECTED only nulls the socket and both stream references. A new
	 * setCommPipe call is then needed before a subclass can read or write again.
	 */
	public void setTerminalState(TerminalState state){
		mState = state;
		
		if(!state.equals(TerminalState.STATE_CONNECTED)){
			if(mSocket != null){
				mSocket = null;
			}
			
			if(mInStream != null){
	        	mInStream = null;
	        }
			
			if(mOutStream != null){
	        	mOutStream = null;
	        }
		}
	}

	public TerminalState getTerminalState(){
		return mState;
	}


	public void setTerminalType(TerminalType type){
		mTerminalType = type;
	}
	

	/**
	 * Despite its name, this returns the current terminal type and changes nothing.
	 */
	public TerminalType setTerminalType(){
		return mTerminalType;
	}
	

	public void setCommPipe(BluetoothSocket socket, InputStream inStream, OutputStream outStream){
		mSocket = socket;
		mInStream = inStream;
		mOutStream = outStream;
	}
	
	/**
	 * Subclasses implement this to service the socket streams, so it may throw IOException from a
	 * read or write.
	 */
	public abstract void run() throws IOException;

}
