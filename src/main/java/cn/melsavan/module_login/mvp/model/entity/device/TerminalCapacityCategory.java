/*
 * Holds one category of terminal capacities: a name, an id, an orignalName and a list of
 * TerminalCapacity entries. It implements Serializable with a fixed version id.
 */
package cn.melsavan.module_login.mvp.model.entity.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TerminalCapacityCategory implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String id;
    private String orignalName;


    /**
     * Stays null until addTerminalCapacity or setCapacityData runs, so getCapacityData can return
     * null on a fresh object.
     */
    List<TerminalCapacity> capacityData;

    public void addTerminalCapacity(TerminalCapacity data) {
        // Creates the list on the first add. A list given through setCapacityData is appended to
        // in place rather than copied.
        if (capacityData == null) capacityData = new ArrayList<>();
        capacityData.add(data);
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getOrignalName() {
        return orignalName;
    }

    public List<TerminalCapacity> getCapacityData() {
        return capacityData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrignalName(String orignalName) {
        this.orignalName = orignalName;
    }

    /**
     * Replaces the list reference. Passing null resets it, so the next add starts a new ArrayList.
     */
    public void setCapacityData(List<TerminalCapacity> capacityData) {
        this.capacityData = capacityData;
    }
}
