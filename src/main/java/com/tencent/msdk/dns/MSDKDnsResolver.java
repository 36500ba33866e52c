/*
 * Resolves a domain name to an IP by racing an HTTP DNS query against the system resolver on two
 * worker threads and returning the chosen address to a blocked caller. getAddrByName starts both
 * tasks, schedules a timeout message and waits on a shared lock. The tasks post their results as
 * messages to a handler on a dedicated HandlerThread, which updates the done flags, picks the
 * address, wakes the caller and reports the record. Records are kept per domain in a static map.
 * An HTTP answer with a TTL schedules a cache-clearing message at 75% of that TTL. init must run
 * first, because it creates the map and reads the timeout.
 */
package com.tencent.msdk.dns;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MSDKDnsResolver {
    public String dnsId;
    public String dnsKey;
    public String isCooperator;
    public boolean initialized;
    /**
     * Set by the handler when each resolver's result message arrives, and reset once a lookup
     * completes or times out.
     */
    public boolean httpDnsDone;
    public boolean localDnsDone;
    /**
     * Set by a timeout so the handler's completion branch does not notify and report a second time
     * for the same lookup; getAddrByName clears it at the start of each lookup.
     */
    public boolean finished;
    /**
     * getAddrByName waits on this monitor; the handler or the timeout path calls notifyAll on it
     * to release the caller.
     */
    public Object lock;
    public static MSDKDnsResolver instance;
    public int timeOut; //超时时间，单位毫秒
    public String openId;
    public Context appContext;
    public HttpDnsCache httpDnsCache;
    public Runnable localTask;
    public Runnable httpTask;
    public Thread localThread;
    public Thread httpThread;
    public HandlerThread handlerThread;
    public Handler mainHandler;
    /**
     * Created only in initConfig, so before init it is null and getAddrByName returns null without
     * resolving.
     */
    public static ConcurrentHashMap<String, DnsRecord> dnsCache;

    /**
     * All messages are handled on the single HandlerThread started here, so result, timeout and
     * cache-clear processing never run concurrently with each other.
     */
    public MSDKDnsResolver() {
        initialized = false;
        httpDnsDone = false;
        localDnsDone = false;
        finished = false;
        handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        lock = new Object();
        mainHandler = new MainHandler(handlerThread.getLooper());
    }

    /**
     * Lazily creates one shared resolver, checking under the class monitor so that two first
     * callers build only one instance.
     */
    public static MSDKDnsResolver getInstance() {
        if (instance == null) {
            synchronized (MSDKDnsResolver.class) {
                if (instance == null) {
                    instance = new MSDKDnsResolver();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty id stores the literal "NULL" and returns false; the stored value is later
     * sent as openID in every report.
     */
    public boolean WGSetDnsOpenId(String openId) {

        if (openId == null || openId.length() == 0) {
            this.openId = "NULL";
            return false;
        } else {
            this.openId = openId;
            return true;
        }
    }

    /**
     * Synchronized so only one lookup runs at a time. A cached record is returned only if it holds
     * an HTTP answer; a record with only a local answer is resolved again. Otherwise the HTTP and
     * local resolvers race, and the caller blocks until both answer or the timeout fires.
     */
    public synchronized String getAddrByName(String domain) {
        String result;
        DnsLog.info("getAddrByName start domain is " + domain);
        // Deactivates the previous lookup's tasks so that their late results do not post messages
        // for an old record.
        cancelTasks();
        DnsRecord dnsRecord = new DnsRecord();

        if (domain != null && dnsCache != null) {
            DnsRecord currentDnsRecord = dnsCache.get(domain);
            if (currentDnsRecord != null && currentDnsRecord.httpIp != null) {
                result = currentDnsRecord.httpIp;
                DnsLog.debug("Get dns from cache are " + result);
                reportRecord(currentDnsRecord, true);
                return result;
            }

            // The new record is placed in the map before resolving. Both tasks write into this
            // same object, and it is read back from the map after the wait.
            dnsRecord.setDomain(domain);
            dnsCache.put(domain, dnsRecord);

            // The threads and the timeout are started while holding the lock, and wait() releases
            // it. Any notify must also take the lock, so a fast result cannot notify before the
            // caller is waiting.
            synchronized (lock) {
                DnsLog.info("getAddrByName mLock");
                finished = false;
                httpTask = new HttpDnsTask(dnsRecord);
                httpThread = new Thread(httpTask);
                httpThread.start();

                localTask = new LocalDnsTask(dnsRecord);
                localThread = new Thread(localTask);
                localThread.start();

                //超时处理
                mainHandler.removeMessages(3);
                Message msg = new Message();
                msg.what = 3;
                msg.obj = dnsRecord;
                // After timeOut milliseconds message 3 runs processTimeout, which releases the
                // caller if the resolvers have not both answered.
                mainHandler.sendMessageDelayed(msg, timeOut);

                try {
                    lock.wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (dnsCache != null && domain != null) {
                DnsRecord targetRecord = dnsCache.get(domain);
                if (targetRecord != null) {
                    // getDns holds the HTTP address if one arrived, otherwise the local address,
                    // or null if neither resolver answered in time.
                    result = targetRecord.getDns();
                    DnsLog.debug("Get dns from network:" + result + ",hdns:" + targetRecord.httpIp + ",localDns:" + targetRecord.localIp + ",domain:" + targetRecord.getDomain());
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Stores the application context rather than the given one. Configuration is read only on the
     * first call; a null context only logs an error and leaves the resolver uninitialized.
     */
    public void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            if (!initialized) {
                initConfig(appContext);
            }
        } else {
            DnsLog.error("init error");
        }
    }

    /**
     * 处理Local DNS请求结果
     */
    private void processLocalDnsResult(DnsRecord dnsRecord) {
        DnsLog.info("processLocalDnsResult");
        // Only marks the local side done; the address itself was already written into the record
        // by LocalDnsTask.
        localDnsDone = true;
        localThread = null;
    }

    /**
     * 处理请求超时的情况
     */
    private void processTimeout(DnsRecord dnsRecord) {
        // Removes queued result messages so they cannot set the done flags after this reset and
        // trigger a second completion.
        DnsLog.info("processTimeout mTimeOut is " + timeOut + " lock notify");
        mainHandler.removeMessages(1);
        mainHandler.removeMessages(2);
        finished = true;
        httpDnsDone = false;
        localDnsDone = false;
        // A resolver that never answered is charged the full timeout, e.g. with timeOut 1000 its
        // time is recorded as 1000 ms.
        if (dnsRecord.httpIp == null) {
            dnsRecord.setHttpTime(timeOut);
        }
        if (dnsRecord.localIp == null) {
            dnsRecord.setLocalTime(timeOut);
        }
        // Prefers the HTTP answer and falls back to the local one, which may also be null.
        if (dnsRecord.httpIp != null) {
            dnsRecord.setDns(dnsRecord.httpIp);
        } else {
            dnsRecord.setDns(dnsRecord.localIp);
        }

        // 取消其他线程
        cancelTasks();
        synchronized (lock) {
            DnsLog.info("process timeout mLock notify");
            lock.notifyAll();
        }
        reportRecord(dnsRecord, false);
    }

    /**
     *  处理Http DNS请求结果
     * */
    private void processHttpDnsResult(DnsRecord dnsRecord) {
        DnsLog.info("processHttpDnsResult");
        // Only the done flag is updated here; completion is decided afterwards in handleMessage.
        httpDnsDone = true;

        if (dnsRecord.httpIp != null) {
            DnsLog.info("processHttpDnsResult lock notify");
            long ttl;
            // The TTL string comes from the server response; a missing TTL becomes 0, which
            // schedules no cache clearing.
            if (dnsRecord.getTtl() != null) {
                ttl = Long.valueOf(dnsRecord.getTtl());
            } else {
                ttl = 0;
            }
            DnsLog.info("httpDNSRefreshDelay clean cache, ttl is " + ttl);

            //在TTL的75%时清除DNS缓存
            mainHandler.removeMessages(4, dnsRecord);
            if (ttl != 0) {
                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = dnsRecord;
                // Delay in milliseconds: for example a TTL of 600 seconds gives 600 * 0.75 * 1000
                // = 450000 ms, after which message 4 calls HttpDnsCache.clear for the domain.
                mainHandler.sendMessageDelayed(msg, (long) (ttl * 0.75 * 1000));
            }
        }
        httpThread = null;
    }

    /**
     * Any exception from the request, including a malformed response line, yields null, which the
     * HTTP task treats as no answer.
     */
    public String resolveHttpDns(DnsRecord dnsRecord) {
        String result = null;

        try {
            result = requestHttpDns(dnsRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 公开请求:“IS_COOPERATOR=false”。非公开（合作方）请求:“IS_COOPERATOR=true”
     * */
    public String requestHttpDns(DnsRecord dnsRecord) {
        // Configuration is read on every call. Then one request is sent and every response line is
        // decoded and parsed; the last valid line wins. The client IP and TTL are stored on the
        // record as side effects.
        String clientIP = null;
        String result = null;
        String ttl = null;

        //读Config值
        isCooperator = DnsConfig.getValue(appContext, DnsConfig.configName, "IS_COOPERATOR");
        dnsKey = DnsConfig.getValue(appContext, DnsConfig.configName, "DNS_KEY");
        dnsId = DnsConfig.getValue(appContext, DnsConfig.configName, "DNS_ID");

        // Without IS_COOPERATOR no request is made and the HTTP side reports null.
        if (isCooperator == null || isCooperator.length() == 0) {
            return null;
        }

        String dnsServer;
        // Only the exact value "true" uses the configured id and key; any other value replaces
        // them with fixed values and selects the other server.
        if (isCooperator.equals("true")) {
            dnsServer = "119.29.29.29";
        }
        // 公开请求
        else {
            dnsId = "1";
            dnsKey = "YOUR_DNS_KEY";
            dnsServer = "182.254.116.117";
        }
        if (dnsKey == null || dnsServer.length() == 0) {
            return null;
        }
        String httpDnsUrl = dnsServer + "/d?dn=";
        String param = "&clientip=1&ttl=1&id=" + dnsId;

        String netType = HttpDnsCache.getNetType(appContext, dnsRecord);
        dnsRecord.setNetType(netType);

        dnsRecord.dnsId = dnsId;
        dnsRecord.dnsKey = dnsKey;

        BufferedReader reader = null;
        try {
            // The domain is encoded with the same key later used to decode each response line.
            String encodeDomain = DnsCodec.encode(dnsRecord.domain, dnsRecord.dnsKey);
            URL url = new URL("http://" + httpDnsUrl + encodeDomain + param);
            DnsLog.info("HttpDns URL: " + url);

            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(timeOut);
            conn.setReadTimeout(timeOut);
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            String str;
            //逐行读取解析结果
            while ((str = reader.readLine()) != null) {
                String decResult = DnsCodec.decode(str, dnsKey);
                DnsLog.info("HttpDnsServer response ips are " + decResult);

                //合作方请求
                if (isCooperator.equals("true")) {
                    String dnsIP = decResult.substring(0, decResult.indexOf("|"));
                    clientIP = decResult.substring(decResult.indexOf("|") + 1, decResult.length());
                    String realIp;
                    if (dnsIP != null && dnsIP.length() != 0) {
                        if (dnsIP.contains(",")) {
                            realIp = dnsIP.substring(0, dnsIP.indexOf(","));
                            ttl = dnsIP.substring(dnsIP.indexOf(",") + 1, dnsIP.length());
                        } else {
                            realIp = dnsIP;
                        }
                        boolean validIp;
                        // Several addresses are separated by ";"; all must be valid, and the loop
                        // stops at the first invalid one with validIp false. The result keeps the
                        // whole ";"-joined string.
                        if (realIp.contains(";")) {
                            String[] subRealIpArr = realIp.split(";");
                            validIp = false;
                            for (int index = 0; index < subRealIpArr.length; index++) {
                                validIp = DnsCodec.isValidIp(subRealIpArr[index]);
                                if (!validIp) {
                                    break;
                                }
                            }
                        } else {
                            validIp = DnsCodec.isValidIp(realIp);
                        }
                        if (validIp) {
                            result = realIp;
                        }
                    }
                }
                //公开请求
                else {
                    String realIp = decResult.substring(0, decResult.indexOf("|"));
                    String realTtl = decResult.substring(decResult.indexOf("|") + 1, decResult.length());
                    boolean validIp;
                    if (realIp != null && realIp.length() != 0) {
                        if (realIp.contains(";")) {
                            String[] subRealIpArr = realIp.split(";");
                            validIp = false;
                            for (int index = 0; index < subRealIpArr.length; index++) {
                                validIp = DnsCodec.isValidIp(subRealIpArr[index]);
                                if (!validIp) {
                                    break;
                                }
                            }
                        } else {
                            validIp = DnsCodec.isValidIp(realIp);
                        }
                        if (validIp) {
                            result = realIp;
                            if (realTtl != null && realTtl.contains(",")) {
                                clientIP = realTtl.substring(0, realTtl.indexOf(","));
                                ttl = realTtl.substring(realTtl.indexOf(",") + 1, realTtl.length());
                            }
                        }
                    }
                }
            }

        } catch (IOException e) {
            // A connection or read failure leaves result null, but any client IP and TTL already
            // parsed are still stored on the record below.
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //记录Client IP
        dnsRecord.clientIp = clientIP;

        //记录TTL
        dnsRecord.setTtl(ttl);
        DnsLog.info("GetHttpDns network type is " + netType + ",ttl:" + ttl + ",clientip:" + clientIP + ",dns:" + result);
        return result;
    }

    /**
     * Uses the system resolver and keeps only the first address returned; an unknown host yields
     * null.
     */
    public String resolveLocalDns(String domain) {
        String result = null;

        try {
            result = InetAddress.getByName(domain).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 上报
     * */
    public void reportRecord(DnsRecord record, Boolean isCache) {
        // Needs the context from init, since every reported value is read from configuration or
        // device services.
        if (record == null || appContext == null) {
            return;
        }
        record.userId = getImei();
        record.sdkVersion = DnsConfig.getValue(appContext, DnsConfig.configName, "VERSION");
        record.appId = DnsConfig.getValue(appContext, DnsConfig.configName, "COOPERATOR_APPID");
        record.openId = this.openId;
        Map<String, String> requestParams = new HashMap();
        requestParams.put("id", record.dnsId);
        requestParams.put("key", record.dnsKey);
        requestParams.put("appID", record.appId);
        requestParams.put("openID", record.openId);
        requestParams.put("isCache", String.valueOf(isCache));
        requestParams.put("dns", record.getDns());
        requestParams.put("userID", record.userId);
        requestParams.put("sdk_Version", record.sdkVersion);
        requestParams.put("netType", record.getNetType());
        requestParams.put("ssid", record.getSsid());
        requestParams.put("ttl", record.getTtl() + "");
        requestParams.put("domain", record.getDomain());
        requestParams.put("hdns_ip", record.httpIp);
        requestParams.put("ldns_ip", record.localIp);
        requestParams.put("clientIP", record.clientIp);
        requestParams.put("hdns_time", "" + record.getHttpTime());
        requestParams.put("ldns_time", "" + record.getLocalTime());

        for (String key : requestParams.keySet()) {
            // 日志中不输出密钥
            String value = "key".equals(key) ? "***" : requestParams.get(key);
            DnsLog.info(key + " : " + value);
        }

        // Always reported as successful, with the record's totalTime as the cost.
        reportDnsEvent(record.totalTime, true, requestParams);
    }

    /**
     * Replaces the domain map with an empty one. TIME_OUT is parsed as milliseconds and defaults
     * to 1000 when absent; a non-numeric value throws NumberFormatException. Debug logging is
     * enabled only when IS_DEBUG trims to "true".
     */
    private void initConfig(Context context) {
        httpDnsCache = new HttpDnsCache();
        dnsCache = new ConcurrentHashMap<>();
        String timeOutConfig = DnsConfig.getValue(context, DnsConfig.configName, "TIME_OUT");
        String debugConfig = DnsConfig.getValue(context, DnsConfig.configName, "IS_DEBUG");

        if (timeOutConfig != null && timeOutConfig.length() != 0) {
            timeOut = Integer.valueOf(timeOutConfig);
        } else {
            timeOut = 1000;
        }

        if (debugConfig != null && "true".equals(debugConfig.trim())) {
            DnsLog.isDebug = true;
        } else {
            DnsLog.isDebug = false;
        }
        initialized = true;
    }

    /**
     * Any exception, such as a SecurityException when the phone-state permission is missing,
     * yields an empty string instead of failing the report.
     */
    public String getImei() {
        String imei;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            imei = "";
            DnsLog.error("get imei fail, msg:" + e.getMessage());
        }
        return imei;
    }

    public void reportDnsEvent(long costTime, boolean success, Map<String, String> dnsInfo) {
        DnsLog.info("WGGetHostByName reportDNSEvent to beacon begin");
        DnsReporter.report("WGGetHostByName", success, costTime, -1L, dnsInfo, false);
    }

    /**
     * Runs on its own thread. active is checked before resolving and again after, so a task
     * cancelled during a slow request posts no message.
     */
    public class HttpDnsTask implements Runnable {

        public volatile boolean active;
        public DnsRecord record;

        public HttpDnsTask(DnsRecord dnsRecord) {
            active = true;
            this.record = dnsRecord;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void run() {
            if (active) {
                record.httpStartTime = System.currentTimeMillis();
                try {
                    record.httpIp = resolveHttpDns(record); //解析主函数
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The address was already written into the record above, but a cancelled task
                // skips the timing and the result message.
                if (!active) {
                    return;
                }

                if (record.httpIp != null) {
                    record.setDns(record.httpIp);
                }

                // Elapsed HTTP time in milliseconds, measured from the start time stored on the
                // record.
                long httpDnsTime = System.currentTimeMillis() - record.httpStartTime;
                record.setHttpTime(httpDnsTime);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = record;
                mainHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Mirrors HttpDnsTask for the system resolver. It posts message 2 instead of 1 and does not
     * set the record's chosen address itself.
     */
    public class LocalDnsTask implements Runnable {

        public volatile boolean active;
        public DnsRecord record;

        public LocalDnsTask(DnsRecord record) {
            active = true;
            this.record = record;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void run() {
            if (active) {
                record.localStartTime = System.currentTimeMillis();
                try {
                    record.localIp = resolveLocalDns(record.getDomain()); //解析主函数
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!active) {
                    return;
                }
                long localTime = System.currentTimeMillis() - record.localStartTime;
                record.setLocalTime(localTime);
                DnsLog.info("LocalDns is " + record.localIp + ", LocalDns cost time is " + localTime);
                // obtainMessage reuses a pooled Message already targeted at this handler, so
                // sendToTarget delivers it there.
                Message msg = mainHandler.obtainMessage(2, record);
                msg.sendToTarget();
            }
        }
    }

    /**
     *  处理器
     */
    public class MainHandler extends Handler {

        /**
         * Bound to the HandlerThread's looper, so every message is handled on that thread and
         * never on the caller's.
         */
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Dispatches result, timeout and cache-clear messages, then decides whether the lookup
            // is complete. A message without a record or domain only releases any waiting caller.
            DnsLog.info("MainHandler receive message " + msg.what);
            DnsRecord dnsRecord = (DnsRecord) msg.obj;
            if (dnsRecord == null || dnsRecord.domain == null) {
                synchronized (lock) {
                    lock.notifyAll();
                    DnsLog.info("handler mLock notify");
                }
                return;
            }

            switch (msg.what) {
                case 1: // Http DNS结果
                    processHttpDnsResult(dnsRecord);
                    break;
                case 2: // Local DNS结果
                    processLocalDnsResult(dnsRecord);
                    break;
                case 3: // 超时
                    processTimeout(dnsRecord);
                    break;
                case 4: // 清除缓存
                    // Fired at 75% of the TTL as scheduled by processHttpDnsResult.
                    HttpDnsCache.clear(dnsRecord.domain);
                    break;
                default:
                    break;
            }

            // Completes only when both resolvers have answered and no timeout has already done so.
            // For example, if the HTTP answer arrives first with no address and the local answer
            // follows, the local address becomes the result.
            if (httpDnsDone && localDnsDone && !finished) {
                // The HTTP task sets the record's address only when it got one, so here the local
                // answer is used instead.
                if (dnsRecord.httpIp == null) {
                    DnsLog.debug("report at hdns is null and ldns back lock notify");
                    dnsRecord.setDns(dnsRecord.localIp);
                    //取消解析线程
                    cancelTasks();
                }
                //取消超时处理的消息
                mainHandler.removeMessages(3);

                // The pending timeout was removed just above, so it will not fire after the caller
                // is released.
                synchronized (lock) {
                    lock.notifyAll();
                    DnsLog.info("handler mLock notify");
                }

                // Cleared so the next lookup starts with neither side marked done.
                httpDnsDone = false;
                localDnsDone = false;

                // Reported as a fresh network result (isCache false), unlike a cache hit in
                // getAddrByName.
                reportRecord(dnsRecord, false);
            }
        }
    }

    /**
     * Only clears the thread references and the tasks' active flags. Running threads are not
     * interrupted; a blocking resolution continues until it returns, and its task then posts
     * nothing.
     */
    private void cancelTasks() {
        if (httpThread != null) {
            httpThread = null;
        }
        if (localThread != null) {
            localThread = null;
        }
        if (httpTask != null) {
            ((HttpDnsTask) httpTask).setActive(false);
        }
        if (localTask != null) {
            ((LocalDnsTask) localTask).setActive(false);
        }
    }

}
