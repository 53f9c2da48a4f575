package com.obnoria.http.util.FuelCalibration;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The calibration merge: given fuel figures overwrite, and without a combined figure the engine
 * capacity (ml) picks the estimated L/100 km band.
 */
public class FuelCalibrationDataTest {

    private static String combinedFor(String capacity) {
        FuelCalibrationData base = new FuelCalibrationData();
        FuelCalibrationData in = new FuelCalibrationData();
        in.setEngineCapacity(capacity);
        base.updataCalibration(in);
        return base.getCombinedFuel();
    }

    @Test
    public void capacityBandsGiveEstimatedConsumption() {
        assertEquals("5.5", combinedFor("998"));
        assertEquals("7.5", combinedFor("1500"));
        assertEquals("7.5", combinedFor("1600"));
        assertEquals("8.0", combinedFor("1601"));
        assertEquals("11.0", combinedFor("3000"));
        assertEquals("12.0", combinedFor("3200"));
        assertEquals("5.5", combinedFor("1.6"));   // a litre figure lands in the lowest band
        assertEquals("", combinedFor("abc"));      // not a number: unchanged
    }

    @Test
    public void givenFiguresOverwriteAndEmptyOnesKeep() {
        FuelCalibrationData base = new FuelCalibrationData();
        base.setUrbanFuel("9.1");
        base.setCombinedFuel("7.0");
        FuelCalibrationData in = new FuelCalibrationData();
        in.setEngineCapacity("2000");
        in.setCombinedFuel("6.8");
        in.setSuburbFuel("5.9");
        base.updataCalibration(in);
        assertEquals("6.8", base.getCombinedFuel());   // given figure wins over the capacity band
        assertEquals("5.9", base.getSuburbFuel());
        assertEquals("9.1", base.getUrbanFuel());
        assertEquals("2000", base.getEngineCapacity());
        base.updataCalibration(null);
        assertEquals("6.8", base.getCombinedFuel());
    }
}
