/*
 * put logs each packet as hex when DatabaseManager is available, then enqueues it. A single worker
 * thread, started by startHandler, takes packets in FIFO order and passes them to the ISender.
 * stopHandler drains the queue before stopping the worker.
 */
package com.obnoria.handler;

import android.util.Log;

import com.obnoria.lmkj_808x.protocol.L808xPackage;
import com.obnoria.servicemanager.DatabaseManager;
import com.obnoria.tool.Tools;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class SendHandler {
	private BlockingQueue<L808xPackage> downdataQueue;
	private ISender sender;
	private volatile boolean startFlag = false;
	private volatile Thread worker;

	public SendHandler(ISender sender) {
		downdataQueue = new LinkedBlockingQueue<L808xPackage>();
		this.sender = sender;
	}

	public void put(L808xPackage lp) {
		try {
			String data = Tools.ToHexFormatString(lp.WriteToBytes());
			if (DatabaseManager.getInstance() != null) {
				DatabaseManager.getInstance().saveLogData(data);
			}
			downdataQueue.put(lp);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void startHandler() {
		synchronized (this) {
			if (startFlag)
				return;
			startFlag = true;
			worker = new Thread(new Runnable() {
				@Override
				public void run() {
					// The identity check lets a worker from an earlier start exit if a newer
					// worker has replaced it.
					while (startFlag && worker == Thread.currentThread()) {
						L808xPackage lp;
						try {
							lp = downdataQueue.take();
							sender.sendOnePacket(lp);
							Log.e(" startHandler sendOnePacket",Tools.ToHexFormatString(lp.WriteToBytes()));
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					}
				}
			});
			worker.start();
		}
	}

	public void stopHandler() {
		synchronized (this) {
			if (!startFlag)
				return;
			try {
				// wait for the send queue finish
				while (!downdataQueue.isEmpty()) {
					Thread.sleep(100);
				}
				Thread.sleep(200);

				startFlag = false;
				// The interrupt wakes the worker from take; it then sees startFlag false and
				// leaves the loop.
				worker.interrupt();
			} catch (InterruptedException e) {
			}
		}
	}
}
