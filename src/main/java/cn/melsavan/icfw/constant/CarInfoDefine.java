/*
 * Describes the rows of a car information screen. Each CarInfoEnum constant pairs a label string
 * with a display style and the section it is declared under, and Values(part) returns the ordered
 * rows for one section. Rows with help text use the four-argument constructor, and the rest keep
 * app_name as their infoID.
 */
package cn.melsavan.icfw.constant;

import cn.melsavan.icfw.R;

import java.util.ArrayList;
import java.util.List;

public final class CarInfoDefine {
    public enum CarInfoEnum {
        BasicInfo(R.string.basicInfo, DisplayEnum.title, DisplayPart.Base),
        PlateNumber(R.string.carPlateNumberColon,  DisplayEnum.normal, DisplayPart.Base),
        Type(R.string.carModelColon,   DisplayEnum.normal, DisplayPart.Base),
        carImg(R.string.carImg, DisplayEnum.normal, DisplayPart.Base),
        AnnualInfo(R.string.AnnualInfo, R.string.annualInfoHelp, DisplayEnum.titleInfo, DisplayPart.AnnualAndPeccancy),
        Vin(R.string.carRecognition, DisplayEnum.normalDrawble, DisplayPart.AnnualAndPeccancy),
        EngineNumber(R.string.engineNumberColon,   DisplayEnum.normalDrawble, DisplayPart.AnnualAndPeccancy),
        OperatingVehicles(R.string.operatingVehicles, DisplayEnum.normal, DisplayPart.AnnualAndPeccancy),
        ViolationInquiry(R.string.violationInquiry, DisplayEnum.normal, DisplayPart.AnnualAndPeccancy),
        AnnualInspection(R.string.annualInspection, DisplayEnum.normal, DisplayPart.AnnualAndPeccancy),
        RegistrationDate(R.string.maintenancePlateOnTime,   DisplayEnum.normalDrawble, DisplayPart.AnnualAndPeccancy),
        MaintenanceInfo(R.string.MaintenanceInfo, R.string.MaintenanceHelp, DisplayEnum.titleInfo, DisplayPart.Maintenance),
        TotalMileage(R.string.MaintenanceDrivingRange,  DisplayEnum.normal, DisplayPart.Maintenance),
        LastMaintenanceDate(R.string.maintenanceDate,  DisplayEnum.normal, DisplayPart.Maintenance),
        LastMaintenanceMileage(R.string.maintenanceDrivingRangeLast,  DisplayEnum.normal, DisplayPart.Maintenance),
        MaintenanceMileageInterval(R.string.maintenanceDrivingRangeInterval,  DisplayEnum.normal, DisplayPart.Maintenance),
        InsuranceInfo(R.string.insuranceInfo, R.string.InsuranceInfoHelp, DisplayEnum.titleInfo,DisplayPart.Insurance),
        InsuranceCompany(R.string.InsuranceCompany,   DisplayEnum.normal, DisplayPart.Insurance),
        InsuranceDate(R.string.maintenanceLastTime,   DisplayEnum.normal, DisplayPart.Insurance),
        DeviceInfo(R.string.bindingEquipmentColon, DisplayEnum.title, DisplayPart.Device),
        TerminalInfo(R.string.bindingInfo,  DisplayEnum.normal, DisplayPart.Device),
        DeviceInfoPreferred(R.string.preferredEquipment, DisplayEnum.title, DisplayPart.Device),
        DeviceInfoSelect(R.string.selectPreferredEquipment, DisplayEnum.PriorityDevice, DisplayPart.Device),
        /**
         * DefaultCar is declared under Universal, but Values(Universal) returns an empty list.
         */
        DefaultCar(R.string.DeviceInfoHelp, DisplayEnum.defaultCar, DisplayPart.Universal);

        private int resID;
        private DisplayEnum displayEnum;
        /**
         * Default for rows without help text; the three-argument constructor leaves it unchanged.
         */
        private int infoID = R.string.app_name;
        private DisplayPart displayPart;

        CarInfoEnum(int resID, DisplayEnum displayEnum, DisplayPart displayPart) {
            setResID(resID);
            setDisplayEnum(displayEnum);
            setDisplayPart(displayPart);
        }
        /**
         * Used only by AnnualInfo, MaintenanceInfo and InsuranceInfo, the titleInfo rows, to add a
         * help string.
         */
        CarInfoEnum(int resID, int infoID, DisplayEnum displayEnum, DisplayPart displayPart) {
            setInfoID(infoID);
            setResID(resID);
            setDisplayEnum(displayEnum);
            setDisplayPart(displayPart);
        }

        /**
         * Order and membership come from this switch, not from declaration order or displayPart.
         * Base puts carImg before BasicInfo and includes Vin and EngineNumber, which are declared
         * under AnnualAndPeccancy. ViolationInquiry, AnnualInspection, DeviceInfoPreferred,
         * DeviceInfoSelect and DefaultCar are returned for no section.
         */
        public static List<CarInfoEnum> Values(DisplayPart displayPart) {
            List<CarInfoEnum> list = new ArrayList<>();
            // A null displayPart throws NullPointerException from the switch.
            switch (displayPart) {
                case Base:
                    list.add(carImg);
                    list.add(BasicInfo);
                    list.add(PlateNumber);
                    list.add(Type);
                    list.add(Vin);
                    list.add(EngineNumber);
                    break;
                case Maintenance:
                    list.add(MaintenanceInfo);
                    list.add(TotalMileage);
                    list.add(LastMaintenanceDate);
                    list.add(LastMaintenanceMileage);
                    list.add(MaintenanceMileageInterval);
                    break;
                case AnnualAndPeccancy:
                    list.add(AnnualInfo);
                    list.add(Vin);
                    list.add(EngineNumber);
                    list.add(OperatingVehicles);
                    list.add(RegistrationDate);
                    break;
                case Device:
                    list.add(DeviceInfo);
                    list.add(TerminalInfo);
                    break;
                case Insurance:
                    list.add(InsuranceInfo);
                    list.add(InsuranceCompany);
                    list.add(InsuranceDate);
                    break;
                // Yields an empty list.
                case Universal:
                    break;
            }
            return list;
        }

        public DisplayPart getDisplayPart() {
            return displayPart;
        }

        /**
         * Enum constants are process-wide singletons, so any setter here changes that value for
         * every user of the constant.
         */
        public void setDisplayPart(DisplayPart displayPart) {
            this.displayPart = displayPart;
        }

        public int getResID() {
            return resID;
        }

        public void setResID(int resID) {
            this.resID = resID;
        }

        public DisplayEnum getDisplayEnum() {
            return displayEnum;
        }

        public void setDisplayEnum(DisplayEnum displayEnum) {
            this.displayEnum = displayEnum;
        }

        public int getInfoID() {
            return infoID;
        }

        public void setInfoID(int infoID) {
            this.infoID = infoID;
        }
    }

    /**
     * Sections of the screen, used both as each constant's declared part and as the key for
     * Values.
     */
    public enum DisplayPart {
        Base, Maintenance, AnnualAndPeccancy, Insurance, Device, Universal,
    }

    public enum DisplayEnum {
        /**
         * No CarInfoEnum constant uses deviceInfo or deleteButton.
         */
        normal, normalDrawble, title, titleInfo, deviceInfo, deleteButton, defaultCar, PriorityDevice
    }
}
