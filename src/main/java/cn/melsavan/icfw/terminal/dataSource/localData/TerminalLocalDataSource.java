package cn.melsavan.icfw.terminal.dataSource.localData;

/**
 * 车机本地Dao数据源
 */

public class TerminalLocalDataSource{
}
