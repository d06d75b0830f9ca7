// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationListener: the callback
// LocationUtils implements.
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);
}
