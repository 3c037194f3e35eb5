// Stand-in for the network diagnostics library com.brisatix.network (not served by any registry): the result of
// a traceroute: target, its address, one entry per hop with three probes each, and where the device was.
package com.brisatix.network.model;

public class TracerouteResult {
    private String target;
    private String targetIp;
    private String tid;
    private String origin;
    private SingleHopResult[] traces;
    private String address;
    private String latitude;
    private String longitutde;

    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public String getTargetIp() { return targetIp; }
    public void setTargetIp(String targetIp) { this.targetIp = targetIp; }
    public String getTid() { return tid; }
    public void setTid(String tid) { this.tid = tid; }
    public String getOrigin() { return origin; }
    public void setOrigin(String origin) { this.origin = origin; }
    public SingleHopResult[] getTraces() { return traces; }
    public void setTraces(SingleHopResult[] traces) { this.traces = traces; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitutde() { return longitutde; }
    public void setLongitutde(String longitutde) { this.longitutde = longitutde; }

    /** One hop: the router's address and its probes. */
    public static class SingleHopResult {
        private String route;
        private JumpInfo[] jumps;

        public String getRoute() { return route; }
        public void setRoute(String route) { this.route = route; }
        public JumpInfo[] getJumps() { return jumps; }
        public void setJumps(JumpInfo[] jumps) { this.jumps = jumps; }

        /** One probe: the answering address and its time in ms (-1 when none came). */
        public static class JumpInfo {
            private String ip;
            private float time;

            public String getIp() { return ip; }
            public void setIp(String ip) { this.ip = ip; }
            public float getTime() { return time; }
            public void setTime(float time) { this.time = time; }
        }
    }
}
