/*
 * Registers this device: loadData sends the account id, name, system name and version, model,
 * token and the device id from AppUtils.getDeviceId to addLogo. Unlike the other tasks, it is
 * built with BaseTask's no-argument constructor and takes no Activity, message or callback.
 */
package com.ixtavia.api;

import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class DeviceRegisterTask extends BaseTask<Response> {

    final ApiRequests api;

    private final String aid;
    private final String name;
    private final String systemName;
    private final String systemVersion;
    private final String model;
    private final String deviceToken;

    DeviceRegisterTask(ApiRequests api,String aid, String name, String systemName,
                       String systemVersion, String model, String deviceToken) {
        super();
        this.api = api;
        this.aid = aid;
        this.name = name;
        this.systemName = systemName;
        this.systemVersion = systemVersion;
        this.model = model;
        this.deviceToken = deviceToken;
    }

    @Override
    public Response loadData() throws Exception {
        Map<String,String> params= new LinkedHashMap<>();
        params.put("aid",aid);
        params.put("name",name);
        params.put("systemName",systemName);
        params.put("systemVersion",systemVersion);
        params.put("model",model);
        params.put("deviceToken",deviceToken);
        // The imei value is read at load time rather than passed in by the caller.
        params.put("imei", AppUtils.getDeviceId());
        Response result = api.api.addLogo(params);
        if (result == null) throw new Exception();
        return result;
    }

    /**
     * With no callback the reply is dropped; only a null reply has any effect, as an exception
     * from loadData.
     */
    @Override
    public void onSuccess(Response result) {
    }
}
