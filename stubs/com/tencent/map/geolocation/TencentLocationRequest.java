// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationRequest: only create().
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }
}
