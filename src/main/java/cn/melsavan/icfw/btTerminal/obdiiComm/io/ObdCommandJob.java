/*
 * Wraps one ObdCommand with a nullable id and a state that starts at NEW. The id and the state
 * change only through the setters, so nothing here enforces any order of states.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.io;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;

/**
 * 队列中的一条命令及其执行状态.
 */
public class ObdCommandJob {

    /**
     * Stays null until setId is called.
     */
    private Long _id;
    private ObdCommand _command;
    private ObdCommandJobState _state;

    public ObdCommandJob(ObdCommand command) {
        _id = null;
        _command = command;
        _state = ObdCommandJobState.NEW;
    }

    public Long getId() {
        return _id;
    }

    public void setId(Long id) {
        _id = id;
    }

    public ObdCommand getCommand() {
        return _command;
    }

    public ObdCommandJobState getState() {
        return _state;
    }

    public void setState(ObdCommandJobState state) {
        _state = state;
    }

    public enum ObdCommandJobState {
        NEW,
        RUNNING,
        FINISHED,
        EXECUTION_ERROR,
        BROKEN_PIPE,
        QUEUE_ERROR,
        NOT_SUPPORTED
    }
}
