// Stand-in for the network diagnostics library com.brisatix.network (not served by any registry): the result of
// a ping: target, its address, the reply lines, and where the device was.
package com.brisatix.network.model;

public class PingResult {
    private String target;
    private String targetIp;
    private String pid;
    private String origin;
    private String[] pings;
    private String address;
    private String latitude;
    private String longitutde;

    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public String getTargetIp() { return targetIp; }
    public void setTargetIp(String targetIp) { this.targetIp = targetIp; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getOrigin() { return origin; }
    public void setOrigin(String origin) { this.origin = origin; }
    public String[] getPings() { return pings; }
    public void setPings(String[] pings) { this.pings = pings; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitutde() { return longitutde; }
    public void setLongitutde(String longitutde) { this.longitutde = longitutde; }
}
