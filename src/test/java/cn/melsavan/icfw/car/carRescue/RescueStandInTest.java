package cn.melsavan.icfw.car.carRescue;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.car.carRescue.dataSource.remoteData.CarRescueRemoteDataSource;
import cn.melsavan.icfw.domain.MemberRescueRecordData;
import cn.melsavan.icfw.domain.MemberServiceRefuseData;
import cn.melsavan.icfw.domain.RescueProgressData;
import cn.melsavan.icfw.domain.response.CreateMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.CreateMemberServiceRefuseResponse;
import cn.melsavan.icfw.domain.response.QueryMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.UpdateMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.carRescue.ListRescueProgressResponse;
import cn.melsavan.icfw.domain.response.carRescue.ExchangeRescueGPSResponse;
import cn.melsavan.module_login.mvp.model.LoginModel;
import cn.melsavan.module_login.mvp.model.catche.sp.LoginDataHelper;
import cn.melsavan.module_login.mvp.model.entity.user.RoleData;
import io.reactivex.Observable;
import standin.StandInServer;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A car owner sends a rescue request through the app's rescue data source; a second
 * account, a rescuer of the shop, logs in with the rescuer role, finds the request, is set as its
 * worker and exchanges positions with the owner; a rescuer who turns it down no longer gets it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RescueStandInTest {

    /**
     * Shared by every test in the class; started before the first and stopped after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = new StandInServer(0, Paths.get("stubs/server"));
        server.start();
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    @Test
    public void ownerRequestReachesRescuer() throws Exception {
        // The owner's number differs per test so each creates its own request, while both tests
        // log in the same rescuer number.
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account owner = CommunityStandIn.account(server.store(), "13800000021");
        Store.Account rescuer = CommunityStandIn.account(server.store(), "13900000009");
        // Each group of calls on this source follows an awaited login, so the requests are made as
        // that account.
        CarRescueRemoteDataSource source = CarRescueRemoteDataSource.getInstance();

        // await on the login Observable returns once it emits or errors, so an error does not stop
        // the test here.
        await(model.login(owner.mobile, "pw1234"));
        MemberRescueRecordData record = new MemberRescueRecordData();
        record.setCarId("car1");
        record.setMemberBaiduLat("39.915");
        record.setMemberBaiduLng("116.404");
        record.setMemberLocation("示例路 1 号");
        // Reasons is a list of code strings; a single code is enough here.
        record.setReasons(Arrays.asList("1"));
        AtomicReference<Object> created = new AtomicReference<>();
        source.CreateMemberRescueRecord(record, callback(created));
        // If the call failed, the slot holds a String and this cast throws ClassCastException
        // instead of a plain assertion failure.
        String id = ((CreateMemberRescueRecordResponse) await(created)).getId();
        // The id is the assertion message, printed if it is empty.
        assertTrue(id, !id.isEmpty());

        await(model.login(rescuer.mobile, "pw1234"));
        // OR over every role, so any one role of type rescuer is enough.
        boolean isRescuer = false;
        for (RoleData role : LoginDataHelper.getInstance().getRoleData()) {
            isRescuer |= "rescuer".equals(role.getRoleType());
        }
        assertTrue(isRescuer);
        AtomicReference<Object> found = new AtomicReference<>();
        // With an empty id the answer is the request offered to the logged-in rescuer, here the
        // one just created.
        source.QueryMemberRescueRecord("", callback(found));
        QueryMemberRescueRecordResponse query = (QueryMemberRescueRecordResponse) await(found);
        // 100 marks success; 901 is the answer below when there is no record to return.
        assertEquals("100", query.getResultCode());
        assertEquals(id, query.getRecord().getId());
        // State 0 is the new request, yet the next line expects the worker to be this rescuer
        // already.
        assertEquals("0", query.getRecord().getState().getState());
        assertEquals(rescuer.id, query.getRecord().getWorker().getId());
        assertEquals(owner.id, query.getRecord().getMember().getId());

        AtomicReference<Object> gps = new AtomicReference<>();
        // The rescuer sends its own coordinates; the answer carries the other side's, here the
        // owner's coordinates set on the record.
        source.ExchangeRescueGPS(id, "39.925", "116.414", "90", callback(gps));
        ExchangeRescueGPSResponse exchanged = (ExchangeRescueGPSResponse) await(gps);
        assertEquals("39.915", exchanged.getBaiduLat());
        assertEquals("116.404", exchanged.getBaiduLng());

        // the rescuer sets off: state 1, shown to the owner as progress
        AtomicReference<Object> departed = new AtomicReference<>();
        // The coordinates passed here are the ones the owner's query reads back below as the
        // worker's latitude.
        source.UpdateMemberRescueRecord(id, "4", null, null, "1", "39.925", "116.414", "90", "", "1", "示例路 20 号", callback(departed));
        assertEquals("1", ((UpdateMemberRescueRecordResponse) await(departed)).getState());

        // Back as the owner so progress and the record are read from the member's side.
        await(model.login(owner.mobile, "pw1234"));
        AtomicReference<Object> steps = new AtomicReference<>();
        source.ListRescueProgress(id, callback(steps));
        List<String> stages = new ArrayList<>();
        // Only the stage names are kept so their order can be compared as one list.
        for (RescueProgressData p : ((ListRescueProgressResponse) await(steps)).getRescueProgress()) {
            stages.add(p.getStage());
        }
        // After one departure update exactly these three stages are expected, in this order.
        assertEquals(Arrays.asList("unimplemented", "auto", "started"), stages);
        AtomicReference<Object> mine = new AtomicReference<>();
        source.QueryMemberRescueRecord(id, callback(mine));
        MemberRescueRecordData seen = ((QueryMemberRescueRecordResponse) await(mine)).getRecord();
        assertEquals(rescuer.id, seen.getWorker().getId());
        assertEquals("39.925", seen.getWorkerBaiduLat());
        assertEquals("1", seen.getState().getState());
    }

    @Test
    public void refusedRequestIsNotOfferedAgainAndUnknownIsAnError() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account owner = CommunityStandIn.account(server.store(), "13800000022");
        // Same rescuer as the other test, so its pending request may be offered here.
        Store.Account rescuer = CommunityStandIn.account(server.store(), "13900000009");
        CarRescueRemoteDataSource source = CarRescueRemoteDataSource.getInstance();

        await(model.login(owner.mobile, "pw1234"));
        MemberRescueRecordData record = new MemberRescueRecordData();
        record.setCarId("car2");
        AtomicReference<Object> created = new AtomicReference<>();
        source.CreateMemberRescueRecord(record, callback(created));
        String id = ((CreateMemberRescueRecordResponse) await(created)).getId();

        await(model.login(rescuer.mobile, "pw1234"));
        MemberServiceRefuseData refuse = new MemberServiceRefuseData();
        // The refusal names the request by its id and gives a reason.
        refuse.setResuceId(id);
        refuse.setReason("太远");
        AtomicReference<Object> refused = new AtomicReference<>();
        source.CreateMemberServiceRefuse(refuse, callback(refused));
        assertEquals("100", ((CreateMemberServiceRefuseResponse) await(refused)).getResultCode());

        AtomicReference<Object> again = new AtomicReference<>();
        // The empty id asks again for the next offered request.
        source.QueryMemberRescueRecord("", callback(again));
        QueryMemberRescueRecordResponse next = (QueryMemberRescueRecordResponse) await(again);
        // another rescue (of another test) may be waiting; the refused one is not offered again
        if ("100".equals(next.getResultCode())) {
            assertNotEquals(id, next.getRecord().getId());
        } else {
            // 901 means nothing is waiting at all.
            assertEquals("901", next.getResultCode());
        }

        AtomicReference<Object> unknown = new AtomicReference<>();
        // An id that matches no record answers 901 instead of failing the callback.
        source.QueryMemberRescueRecord("no-such-id", callback(unknown));
        assertEquals("901", ((QueryMemberRescueRecordResponse) await(unknown)).getResultCode());
    }

    /**
     * Generic so one helper fits every response type. Success stores the object and failure stores
     * a prefixed message, so await returns on either, and the caller's cast shows which one it
     * expected. The pre and finished hooks do nothing.
     */
    private static <T> BaseDataSource.LoadDataCallback<T> callback(AtomicReference<Object> result) {
        return new BaseDataSource.LoadDataCallback<T>() {
            @Override
            public void onDataGetPre() {
            }

            @Override
            public void onDataGetSuccess(T object) {
                result.set(object);
            }

            @Override
            public void onDataGetfailed(String errorMsg) {
                result.set("failed: " + errorMsg);
            }

            @Override
            public void onDataGetfinished() {
            }
        };
    }

    /**
     * Polls every 20 ms, idling the main looper each time so callbacks posted to it run, and stops
     * after 20000 ms. An empty slot then fails with "no answer", which also happens if a callback
     * delivered null.
     */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    private static Object await(Observable<?> observable) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // Items and errors go to the same setter, so an error's Throwable is returned like a
        // value; await returns as soon as anything is stored.
        observable.subscribe(result::set, result::set);
        return await(result);
    }
}
