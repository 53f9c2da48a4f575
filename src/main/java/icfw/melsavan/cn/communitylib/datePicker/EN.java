/*
 * English text set for the date picker, returning new arrays on each call: an OK label, an era
 * label, full month names and three-letter weekday names beginning with Sunday.
 */
package icfw.melsavan.cn.communitylib.datePicker;

/**
 * English texts
 */
public class EN extends DPLManager {
    @Override
    public String titleEnsure() {
        return "Ok";
    }

    @Override
    public String titleBC() {
        return "B.C.";
    }

    @Override
    public String[] titleMonth() {
        return new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    }

    @Override
    public String[] titleWeek() {
        return new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    }
}
