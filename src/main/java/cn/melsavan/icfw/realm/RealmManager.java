/*
 * Stores and reads the current user's cars, their terminal abilities and service items in the
 * default Realm. Each car lookup filters on the user uuid taken from the app's user service. Every
 * call goes through getRealmService, which caches one Realm per thread, so a beginTransaction in
 * one statement and the commitTransaction in a later one reach the same instance. getCarData and
 * toRealmList run inside the open transactions of addCarDataList and saveTerminals, so they must
 * be called on the same thread. A lazily created singleton gives callers one shared instance.
 */
package cn.melsavan.icfw.realm;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.car_module.mvp.model.entity.AbilityInfo;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.domain.MemberFunctionData;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.realm.bean.ServiceItem;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.utils.FunctionResourse;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;


public class RealmManager {

    /**
     * The constant names are stored as plain strings; savaFunctions writes service.name() into
     * each ServiceItem's type.
     */
    public enum ITEM_TYPE {
        message,
        car,
        service
    }

    /**
     * Volatile so a thread reading the field outside the lock sees a fully constructed instance.
     */
    public static volatile RealmManager realmManager = null;

    public static RealmManager getRealmManager() {
        if (realmManager == null) {
            synchronized (RealmManager.class) {
                // Second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (realmManager == null) {
                    realmManager = new RealmManager();
                }
            }
        }
        return realmManager;
    }

    /**
     * A Realm instance can't be passed between threads, so each thread gets its own slot here.
     */
    private static final ThreadLocal<Realm> threadRealm = new ThreadLocal<>();

    /**
     * Each thread keeps one reference to its default Realm, so a transaction begun through one
     * call and committed through another hits the same instance.
     */
    public static Realm getRealmService() {
        Realm realm = threadRealm.get();
        if (realm == null) {
            realm = Realm.getDefaultInstance();
            threadRealm.set(realm);
        }
        return realm;
    }

    public void addCarData(DbCarData carData) {

    }

    public void replaceCarData(DbCarData carData) {

    }

    public void removeCarData(DbCarData carData) {

    }

    /**
     * Makes the stored cars of the current user match newCars in one transaction: cars missing
     * from newCars are deleted and each car in newCars is upserted with the user's uuid. A car
     * that throws while saving is logged and skipped; the commit still writes the rest.
     */
    public void addCarDataList(List<DbCarData> newCars) {
        String uuid = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid();
        // 1 = only stored locally (to delete), 2 = present in the new list
        Map<String, Integer> flagMap = new HashMap<>();
        // The transaction is opened before the query so the read, the deletes and the upserts form
        // one write.
        getRealmService().beginTransaction();
        RealmResults<DbCarData> carRealmResults = getRealmService().where(DbCarData.class)
                .equalTo("uuId", uuid)
                .findAll();

        for (DbCarData dbCarData : carRealmResults) {
            flagMap.put(dbCarData.getCarId(), 1);
        }

        // A later put overwrites the 1, so a car in both lists ends as 2. Example: stored A and B,
        // new B and C gives A=1, B=2, C=2, and only A is deleted.
        for (DbCarData dbCarData : newCars) {
            flagMap.put(dbCarData.getCarId(), 2);
        }

        for (Map.Entry<String, Integer> entry : flagMap.entrySet()) {
            if (entry.getValue() == 1) {
                // The key came from this user's stored results, so getCarData finds that row again
                // inside the same transaction.
                getCarData(entry.getKey()).deleteFromRealm();
            }


        }


        for (DbCarData carData : newCars) {
            try {
                // Runs on the same thread-cached Realm, so it already sees the deletions made
                // above.
                DbCarData realmCarData = getCarData(carData.getCarId());
                if (realmCarData != null) {
                    // The stored terminal-ability list is put on the incoming object before the
                    // upsert, because copyToRealmOrUpdate replaces every field and would otherwise
                    // swap in whatever list the incoming car holds.
                    RealmList<TerminalAbilityData> terminalAbilityDataRealmList = realmCarData.getTerminalAbilityDataRealmList();
                    carData.setTerminalAbilityDataRealmList(terminalAbilityDataRealmList);
                }
                // Stamping the uuid lets the uuid-filtered queries in this class find the car
                // later.
                carData.setUuId(uuid);
                // Matches an existing row by the carId primary key and overwrites it, or inserts a
                // new one.
                getRealmService().copyToRealmOrUpdate(carData);
                LogUtils.e("mRealm.save", "save +++++++ success");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("mRealm.save", e.toString());
            }
        }
        getRealmService().commitTransaction();
    }

    /**
     * Deletes every stored car of the current user. The query runs before the transaction, but its
     * results are live, so deleteAllFromRealm inside executeTransaction removes the matching rows;
     * executeTransaction commits at the end and cancels if the block throws.
     */
    public void removeAllCars() {
        String uuid = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid();

        RealmResults<DbCarData> carRealmResults = getRealmService().where(DbCarData.class)
                .equalTo("uuId", uuid)
                .findAll();
        getRealmService().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                carRealmResults.deleteAllFromRealm();
            }
        });
    }

    /**
     * Upserts one ServiceItem per function, keyed by its sn. The sn is parsed as an index into
     * BaseRole.listEnums, so sn "3" selects listEnums.get(3). A non-numeric or out-of-range sn
     * throws, is logged and that item is skipped. CarInsurance is never stored. The name, icon and
     * content come from FunctionResourse and the app's string resources.
     */
    public void savaFunctions(List<MemberFunctionData> userFunctionDatas, List<MemberFunctionData> spFunctionDatas) {
        List<MemberFunctionData> functions = new ArrayList<>();

        functions.addAll(userFunctionDatas);
        // User functions go in first, so an sn present in both lists is written twice and ends
        // with the second list's sort value.
        functions.addAll(spFunctionDatas);
        List<BaseRole.FUNCTION_ENUM> listEnums = BaseRole.listEnums;
        getRealmService().beginTransaction();
        for (MemberFunctionData memberFunctionData : functions) {

            try {
                BaseRole.FUNCTION_ENUM function = listEnums.get(Integer.parseInt(memberFunctionData.getSn()));
                if (function.equals(BaseRole.FUNCTION_ENUM.CarInsurance))
                    continue;
                FunctionResourse functionResourse = new FunctionResourse();
                // Looked up by sn alone, without the uuid filter, and then restamped with the
                // current user's uuid.
                ServiceItem serviceItem = getRealmService().where(ServiceItem.class).equalTo("id", memberFunctionData.getSn()).findFirst();
                if (serviceItem == null) {
                    // createObject with a primary key needs the write transaction opened above.
                    serviceItem = getRealmService().createObject(ServiceItem.class, memberFunctionData.getSn());
                }
                serviceItem.setUuId(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid());
                serviceItem.setType(ITEM_TYPE.service.name());
                serviceItem.setName(ProjectionApplication.getInstance().getApplicationContext().getResources().getString(functionResourse.getFunctionName(function)));
                serviceItem.setSort(memberFunctionData.getSort());
                serviceItem.setIconName(functionResourse.getFunctionImage(function).getName());
                // The content is a fixed prefix followed by the same localized function name.
                serviceItem.setContent("点击进入 " + ProjectionApplication.getInstance().getApplicationContext().getResources().getString(functionResourse.getFunctionName(function)));
                serviceItem.setFunction(function.name());
                getRealmService().copyToRealmOrUpdate(serviceItem);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("mRealm.executeTransactionAsync", e.toString());
            }
        }
        getRealmService().commitTransaction();

    }

    /**
     * Replaces the terminal-ability list of one of the current user's cars. If no such car exists
     * nothing is written, and the transaction is still begun and committed with no changes.
     */
    public void saveTerminals(String carId, List<TerminalAbilityData> terminals) {
        String uuid = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid();
        getRealmService().beginTransaction();
        DbCarData dbCarData = getRealmService().where(DbCarData.class).equalTo("uuId", uuid).equalTo("carId", carId).findFirst();
        if (dbCarData != null) {

            // toRealmList creates Realm objects, so it must run here, inside the open transaction.
            RealmList<TerminalAbilityData> terminalAbilityDataRealmList = toRealmList(terminals);
            dbCarData.setTerminalAbilityDataRealmList(terminalAbilityDataRealmList);
            getRealmService().copyToRealmOrUpdate(dbCarData);
        }
        getRealmService().commitTransaction();
    }

    /**
     * Returns the managed car matching both the current user and carId, or null. The object
     * belongs to this thread's cached Realm and can only be used on this thread.
     */
    public DbCarData getCarData(String carId) {
        String uuid = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid();
        return getRealmService().where(DbCarData.class).equalTo("uuId", uuid).equalTo("carId", carId).findFirst();
    }

    public List<DbCarData> getCarDataList() {
        String uuid = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid();

        RealmResults<DbCarData> carRealmResults = getRealmService().where(DbCarData.class)
                .equalTo("uuId", uuid)
                .findAll();
        // copyFromRealm returns detached copies that can be used off this thread and don't change
        // when the database changes; a user with no cars gets an empty list.
        return getRealmService().copyFromRealm(carRealmResults);
    }

    /**
     * Turns plain terminal data into managed TerminalAbilityData objects, reusing a stored one by
     * id or creating it, and returns them in a new unmanaged RealmList in input order. It must run
     * inside a write transaction because it calls createObject. An empty input returns an empty
     * list.
     */
    public RealmList<TerminalAbilityData> toRealmList
            (List<TerminalAbilityData> terminals) {
        RealmList<TerminalAbilityData> terminalAbilities = new RealmList<>();
        for (int i = 0; i < terminals.size(); i++) {

            TerminalAbilityData localData = getRealmService().where(TerminalAbilityData.class).equalTo("id", terminals.get(i).getId()).findFirst();
            if (localData == null)
                localData = getRealmService().createObject(TerminalAbilityData.class, terminals.get(i).getId());
            RealmList<AbilityInfo> allAbility = terminals.get(i).getAbility();
            RealmList<AbilityInfo> abilityList = new RealmList<>();
            for (AbilityInfo realmInfo : allAbility) {
                // Abilities are shared by their ability key. One that is already stored is reused
                // as is, and only a newly created one gets its category, id and name copied.
                // Example: abilities X stored and Y new gives X unchanged and Y created.
                AbilityInfo ability = getRealmService().where(AbilityInfo.class).equalTo("ability", realmInfo.getAbility()).findFirst();
                if (ability == null) {
                    ability = getRealmService().createObject(AbilityInfo.class, realmInfo.getAbility());
                    ability.setAbilityCategory(realmInfo.getAbilityCategory());
                    ability.setId(realmInfo.getId());
                    ability.setName(realmInfo.getName());
                    getRealmService().copyToRealmOrUpdate(ability);
                }

                abilityList.add(ability);

            }
            // Replaces the terminal's whole ability list with the abilities just resolved.
            localData.setAbility(abilityList);
            localData.setDescription(terminals.get(i).getDescription());
            localData.setMacAddress(terminals.get(i).getMacAddress());
            localData.setName(terminals.get(i).getName());
            localData.setNumber(terminals.get(i).getNumber());
            localData.setPriority(terminals.get(i).getPriority());
            localData.setTerminaltype(terminals.get(i).getTerminaltype());
            localData.setTerminaltypeId(terminals.get(i).getTerminaltypeId());
            getRealmService().copyToRealmOrUpdate(localData);
            terminalAbilities.add(localData);


        }

        return terminalAbilities;
    }

}
