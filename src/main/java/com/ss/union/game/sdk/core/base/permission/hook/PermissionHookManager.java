/*
 * Tracks which permissions declared by the app are actually checked at runtime.
 * loadPermissionLists must run first: it reads the declared list, saves it, and restores the set
 * of permissions not yet seen, resetting that set when the declared list has changed.
 * hookPermissionService puts a dynamic proxy in place of the process's cached activity-manager
 * binder. The proxy's checkPermission calls remove permissions from that set and save it.
 * reportPermissionDetection creates a warning event, and updatePermissionReport rewrites its
 * counts and text after each change and posts a flush to the main thread.
 */
package com.ss.union.game.sdk.core.base.permission.hook;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckEvent;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckReporter;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;

import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.PermissionUtils;
import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.log.LogUtil;
import com.ss.union.game.sdk.common.util.ReflectHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PermissionHookManager implements PermissionConstants {

    /**
     * Permissions returned by PermissionUtils for this app, rebuilt on each loadPermissionLists
     * call.
     */
    public static Set<String> declaredPermissions;
    /**
     * Declared permissions not yet seen in a checkPermission call. The set shrinks as the proxy
     * observes checks and is saved under REAL_PERMISSION_KEY.
     */
    public static Set<String> realPermissions;
    // 权限报告结果
    public static BehaviourCheckEvent detectionResult;


    // 用于传递至主线程进行权限报告的刷新
    static Handler mainHandler = new Handler(Looper.getMainLooper());


    // 加载声明权限列表，并与本地已存储的权限列表对比
    public static void loadPermissionLists() {
        // 加载申明权限列表
        String[] permissions = PermissionUtils.getPermissions(AppContext.getContext());
        // 转化为 HashSet
        declaredPermissions = new HashSet<>(Arrays.asList(permissions));
        // 本地存储权限获取
        SpUtils spUtils = SpUtils.getInstance(LOCAL_PERMISSION_INSTANCE_KEY, 0);
        // Saved copy of the declared list from an earlier run. It is null or empty on a first run,
        // which triggers the write below.
        Set<String> permissionSet = new HashSet<>();
        if (null != spUtils) {
            permissionSet = spUtils.getStringSet(LOCAL_PERMISSION_KEY, null);
        }
        // 写入：包括覆写和新写
        if (null == permissionSet || permissionSet.isEmpty()) {
            if (null != spUtils) {
                spUtils.putStringSet(LOCAL_PERMISSION_KEY, new HashSet(Arrays.asList(permissions)));
                permissionSet = spUtils.getStringSet(LOCAL_PERMISSION_KEY, null);
            }
        }
        // 权限查询（首次默认使用声明权限列表，非首次才从磁盘读
        SpUtils tempUtils = SpUtils.getInstance(REAL_PERMISSION_INSTANCE_KEY, 0);
        if (null != tempUtils) {
            // On a first run nothing is stored, so every declared permission counts as not yet
            // seen.
            realPermissions = tempUtils.getStringSet(REAL_PERMISSION_KEY, new HashSet(Arrays.asList(permissions)));
        }

        // 缓存比较，以对比声明权限与全量权限
        if (!isSamePermissionSet(permissionSet, declaredPermissions)) {
            // 需要覆写
            spUtils.putStringSet(LOCAL_PERMISSION_KEY, new HashSet(Arrays.asList(permissions)));
            // A changed declared list, for example one more permission declared than stored, drops
            // saved progress: both stores and the in-memory set restart from the full declared
            // list.
            tempUtils.putStringSet(REAL_PERMISSION_KEY, new HashSet(Arrays.asList(permissions)));
            realPermissions = new HashSet<>(Arrays.asList(permissions));
        }


    }


    /**
     * 首次上报报告
     */
    public static void reportPermissionDetection() {

        // The message gives the declared total, how many were seen (declared minus unseen) and how
        // many remain. For example, 10 declared with 3 unseen gives 7 detected and 3 remaining.
        detectionResult = BehaviourCheckManager.getInstance().postPermissionWarning(BehaviourCheckType.INIT,
                "检测到App共声明" + declaredPermissions.size() + "项权限，检测到"
                        + (declaredPermissions.size() - realPermissions.size()) + "项权限，尚有" + realPermissions.size()
                        + "项权限未检测到,如确定是冗余权限可进行移除"
                , "");

        // Called straight away so the new event also gets its counts, permission lists and a
        // main-thread flush.
        updatePermissionReport();
    }


    public static void updatePermissionReport() {
        if (null != detectionResult) {
            // 更新 hitCount 与 shownCount
            detectionResult.hitCount = declaredPermissions.size();
            detectionResult.shownCount = realPermissions.size();
            detectionResult.error.detail =
                    "检测到App共声明" + declaredPermissions.size() + "项权限，检测到"
                            + (declaredPermissions.size() - realPermissions.size()) + "项权限，尚有" + realPermissions.size()
                            + "项权限未检测到,如确定是冗余权限可进行移除";


            // 声明与全量差集
            Set<String> temp = new HashSet<>();
            // temp is declared minus unseen, that is, the permissions already checked. For
            // example, declared {A,B,C} with unseen {C} gives {A,B}, which go into solution, while
            // C goes into doc.
            temp.addAll(declaredPermissions);
            temp.removeAll(realPermissions);
            // 更新建议解决方案
            StringBuilder builder = new StringBuilder();
            for (String s : temp) {
                // Each name is followed by a blank line for display.
                builder.append(s + "\n\n");
            }
            detectionResult.error.solution = builder.toString();
            // 使用 doc 返回尚未检测到的权限名单
            StringBuilder builder1 = new StringBuilder();
            for (String s : realPermissions) {
                builder1.append(s + "\n\n");
            }
            detectionResult.error.doc = builder1.toString();


            // 任务分发
            mainHandler.post(new BehaviourCheckFlushTask());
        }

    }


    /**
     * Exceptions from the reflection steps are caught and handed to BehaviourCheckReporter rather
     * than thrown to the caller, so the service is simply left unhooked.
     */
    public static void hookPermissionService() {
        try {
            installPermissionHook();
        } catch (Exception ex) {
            BehaviourCheckReporter.handleReflectError("hook permission service failed.", ex);
        }
    }

    /**
     * Reads ActivityManager's static IActivityManagerSingleton, takes the cached binder from its
     * Singleton.mInstance, and stores a proxy implementing IActivityManager in its place. Later
     * calls through that singleton then pass through PermissionServiceProxy. This depends on these
     * hidden field names existing on the running Android version.
     */
    private static void installPermissionHook() throws Exception {
        Class<?> ActivityManagerNativeClazz = Class.forName("android.app.ActivityManager");
        Field iActivityManagerSingletonField = ActivityManagerNativeClazz.getDeclaredField("IActivityManagerSingleton");
        iActivityManagerSingletonField.setAccessible(true);
        Object iActivityManagerSingleton = iActivityManagerSingletonField.get(null);
        Class<?> SingletonClazz = Class.forName("android.util.Singleton");
        Field mInstanceField = SingletonClazz.getDeclaredField("mInstance");
        mInstanceField.setAccessible(true);
        Object mInstance = mInstanceField.get(iActivityManagerSingleton);
        Class<?> IActivityManagerClazz = Class.forName("android.app.IActivityManager");
        mInstanceField.set(iActivityManagerSingleton, Proxy.newProxyInstance(
                ActivityManagerNativeClazz.getClassLoader(), new Class<?>[]{IActivityManagerClazz},
                new PermissionServiceProxy(mInstance)));

        LogUtil.i(LOG_TAG, "BehaviourCheck hook permission service success.");
    }


    /**
     * @return 判断两 泛型set 是否等质
     */
    public static boolean isSamePermissionSet(Set<?> set1, Set<?> set2) {
        // Null on either side counts as different, which forces a reset in loadPermissionLists.
        if (set1 == null || set2 == null) {
            return false;
        }
        if (set1.size() != set2.size()) {
            return false;
        }
        // For sets, equal sizes plus one-way containment is enough; for example, {A,B} against
        // {A,C} fails containsAll.
        return set1.containsAll(set2);
    }



    /**
     * Wraps the real activity-manager binder: every call is forwarded to target, and
     * checkPermission calls are inspected first.
     */
    static class PermissionServiceProxy implements InvocationHandler {
        Object target;

        public PermissionServiceProxy(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            // args[0] is the permission name; a name that was already removed or never declared is
            // forwarded with no bookkeeping.
            if (method.getName().equals("checkPermission")) {
                Log.i("权限", Arrays.toString(args));
                if (realPermissions.contains(args[0])) {
                    // Removing the name before posting the notifier and saving means each
                    // permission triggers one guide and one report update.
                    realPermissions.remove(args[0]);
                    mainHandler.post(new PermissionPassedNotifier(this, args));
                    // 磁盘同步进行刷新
                    SpUtils spUtils = SpUtils.getInstance(REAL_PERMISSION_INSTANCE_KEY, 0);
                    if (null != spUtils) {
                        spUtils.putStringSet(REAL_PERMISSION_KEY, realPermissions);
                    }

                    updatePermissionReport();
                }
            }
            // The original call goes to the saved binder whether or not the bookkeeping above ran.
            return ReflectHelper.invokeUnwrapped(method, target, args);
        }
    }



}
