/*
 * Builds and holds the queue of OBD command jobs that a consumer drains through takeJob. The
 * constructor empties the queue and then enqueues the ELM327 setup sequence, so a new instance
 * starts with eight jobs. Callers then add a monitoring pass with configObdiiCmds, which appends
 * one diagnose command chosen in rotation, or a full diagnose set with configDiagnoseCmd. Every
 * enqueued job passes through putJob, which gives it the next id from queueCounter.
 * clrCmdsFromJobs resets the queue, the counter and the rotation index together.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.io;

import android.util.Log;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.OBD.SelectProtocolCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.OBD.SetTimeoutCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.general.EchoOffCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.general.LineFeedOffCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.general.ResetCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.protocol.AvailablePidsCommand_01_20;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.protocol.AvailablePidsCommand_21_40;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.protocol.AvailablePidsCommand_41_60;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.ObdProtocols;
import cn.melsavan.icfw.btTerminal.obdiiComm.config.ObdDiagnoseConfig;
import cn.melsavan.icfw.btTerminal.obdiiComm.config.ObdMonitorConfig;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ObdiiJobs {
    private static final String TAG = "ObdiiJobs";
    private static final boolean D = true;
    /**
     * The queue is unbounded, so put never waits for space, while take blocks until a job arrives.
     */
    protected BlockingQueue<ObdCommandJob> jobsQueue = new LinkedBlockingQueue();
    /**
     * Ids restart after each clear, so the first job queued after a clear gets id 1.
     */
    protected Long queueCounter = 0L;

    /**
     * Position in the ObdDiagnoseConfig command list of the next diagnose command that
     * addDiagnoseCmd will enqueue.
     */
    private int diagnoseCmdIndex = 0;

    public ObdiiJobs() {
        clearJobsQueue();
        diagnoseCmdIndex = 0;
        configElm327Cmds();
    }

    public boolean isJobsQueueEmpty(){
        return jobsQueue.isEmpty();
    }
    private void clearJobsQueue() {
        jobsQueue.clear();
        queueCounter = 0l;
    }
    /**
     * Returns null if the waiting thread is interrupted, so callers must handle a null job.
     */
    public ObdCommandJob takeJob() {
        ObdCommandJob job = null;
        try {
            job = jobsQueue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return job;
    }
    public void putJob(ObdCommandJob job) {
        // The counter is bumped before put, so an interrupted put still uses up an id and marks
        // the job QUEUE_ERROR instead of queueing it.
        queueCounter++;
        job.setId(queueCounter);
        try {
            jobsQueue.put(job);
        } catch (InterruptedException e) {
            job.setState(ObdCommandJob.ObdCommandJobState.QUEUE_ERROR);
            Log.e(TAG, "Failed to queue job.");
        }
    }

    /**
     * Round robin: with three diagnose commands, successive calls enqueue index 0, 1 and 2, and
     * then wrap back to 0. An empty list makes get throw IndexOutOfBoundsException.
     */
    private void addDiagnoseCmd() {
        addObdCmdToJobs(ObdDiagnoseConfig.getCommands().get(diagnoseCmdIndex++));
        if(diagnoseCmdIndex >= ObdDiagnoseConfig.getCommands().size()) {
            diagnoseCmdIndex = 0;
        }
    }

    private void addObdCmdToJobs(ObdCommand obdCmd) {
        // A null command is skipped before putJob, so it uses up no id.
        if (obdCmd != null) {
            putJob(new ObdCommandJob(obdCmd));
        }
    }

    /**
     * Fixed order: reset, echo off, line feeds off, timeout 62, automatic protocol selection, then
     * three supported-PID queries. valueOf throws IllegalArgumentException if ObdProtocols has no
     * AUTO constant.
     */
    public void configElm327Cmds() {
        addObdCmdToJobs(new ResetCommand());
        addObdCmdToJobs(new EchoOffCommand());
        addObdCmdToJobs(new LineFeedOffCommand());
        addObdCmdToJobs(new SetTimeoutCommand(62));
        String protocol = "AUTO";
        addObdCmdToJobs(new SelectProtocolCommand(ObdProtocols.valueOf(protocol)));
        addObdCmdToJobs(new AvailablePidsCommand_01_20());
        addObdCmdToJobs(new AvailablePidsCommand_21_40());
        addObdCmdToJobs(new AvailablePidsCommand_41_60());
    }
    public void configObdiiCmds() {
        ArrayList<ObdCommand> cmds = ObdMonitorConfig.getCommands();
        for(int i = 0; i < cmds.size(); i++) {
            addObdCmdToJobs(cmds.get(i));
        }
        // One diagnose command per monitoring pass, so repeated passes cycle through the diagnose
        // list.
        addDiagnoseCmd();
    }
    public void configDiagnoseCmd() {
        ArrayList<ObdCommand> cmds = ObdDiagnoseConfig.getCommands();
        for(int i = 0; i < cmds.size(); i++) {
            addObdCmdToJobs(cmds.get(i));
        }
    }

    public void clrCmdsFromJobs() {
        if(!isJobsQueueEmpty()) {
            clearJobsQueue();
        }
        // The rotation index is reset even when the queue was already empty.
        diagnoseCmdIndex = 0;
    }
}
