/*
 * Tracks one opponent. Each scan puts a Stats snapshot at the front of estats, and an energy drop
 * between the two newest snapshots is taken as a fired bullet and stored at the front of ewaves.
 * Step ages those waves out. Our bullet hits and the opponent's hits on us correct the stored
 * energy so those changes are not mistaken for shots. The wave lookups rank waves by arrival tick
 * t + d/v for the movement code. The hit, shot and miss counters are static, so all instances
 * share them.
 */
package Galretec.krabby2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;

import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;

class Enemy extends Constants{
    private static int hits;
    private static int shots;
    private static int misses;
    private ArrayList estats;
    private ArrayList ewaves;
    private boolean alive;
    private double lastv;
    double lastgf; //last guessfactor
    double llastgf;
    /**
     * Estimated gun heat: set to 1 + p/5 when a shot is detected and lowered by 0.1 on each Step.
     * While it is above 1.0, energy drops are not counted as shots.
     */
    double heat;
    /**
     * Holds -1 until the first scan, then the tick of that scan.
     */
    public long scaned;


    public void run(){
        scaned = -1;

        super.run();
    }

    public void Step(){
        heat -= 0.1;

        Iterator i = ewaves.iterator();
        while (i.hasNext()) {
            Wave w = (Wave)i.next();
            // w.v times the elapsed ticks is the wave's travelled radius. Past 1000, the diagonal
            // of an 800 by 600 field, the wave is dropped and counted as a miss.
            if (w.v*(getTime()-w.t) > 1000){
                i.remove();
                misses++;
            }
        }
    }

    public int getShots(){
        return shots;
    }

    public int getHits(){
        return hits;
    }

    public Stats getEnemyStats(){
        if (!estats.isEmpty()){
            return (Stats) estats.get(0);
        }else{
            return null;
        }
    }
    //index 0 -> newest
    public Stats getEnemyStats(int i){
        if (estats.size() > i){
            return (Stats)estats.get(i);
        }else{
            return null;
        }
    }

    /**
     * Walks from the newest snapshot and returns the first one not later than t, which is the
     * latest state known at t. Only the 100 newest are checked; if none qualify, the oldest stored
     * snapshot is returned.
     */
    public Stats getEnemyTimeStats(long t){
        if (estats.size() == 0){
            return null;
        }
        for (int i=0; i<100 && i<estats.size(); i++){
            Stats en = (Stats)estats.get(i);
            if (en.time <= t){
                return en;
            }
        }
        return (Stats)estats.get(estats.size()-1);
    }

    /**
     * An out-of-range index prints a message and falls back to the last, oldest wave; on an empty
     * list that fallback is get(-1), which throws.
     */
    public Wave getEnemyWave(int i){
        if (ewaves.size() > i){
            return (Wave) ewaves.get(i);
        }else{
            System.out.println("No wave at"+i+" !");
            return (Wave) ewaves.get(ewaves.size()-1);
        }
    }

    //index of the not yet arrived wave that arrives last
    int getLastEnemyShot(){
        double lasttime = 0;
        int last = 0;
        for (int n=0; n<ewaves.size(); n++){
            Wave w = getEnemyWave(n);
            // Skips waves whose flight time d/v has already passed. The method returns 0 when no
            // wave is still in flight, the same value it returns when wave 0 arrives last.
            if ((w.d/w.v) < (getTime() - w.t)){continue;}
            double d = w.t+w.d/w.v;
            if (d > lasttime ){
                lasttime = d;
                last = n;
            }
        }
        return last;
    }

    int getFirstEnemyShot(){
        double smallesttime = 999999;
        int smallest = -1;
        for (int n=0; n<ewaves.size(); n++){
            Wave w = getEnemyWave(n);
            // Waves already flagged moved or hit are skipped; the method returns -1 when none are
            // left.
            if (w.moved || w.hit){continue;}
            double d = w.t+w.d/w.v;
            if (d < smallesttime){
                smallesttime = d;
                smallest = n;
            }
        }
        return smallest;
    }
    
    int getFirstMoveShot(){
        double smallesttime = 999999;
        int smallest = -1;
        for (int n=0; n<ewaves.size(); n++){
            Wave w = getEnemyWave(n);
            // Unlike getFirstEnemyShot, only the moved flag excludes a wave here.
            if (w.moved){continue;}
            double d = w.t+w.d/w.v;
            if (d < smallesttime){
                smallesttime = d;
                smallest = n;
            }
        }
        return smallest;
    }

    int getSecondMoveShot(){
        // The earliest index is excluded below, which yields the second-earliest arrival; the
        // result is -1 when fewer than two unmoved waves exist.
        int first = getFirstMoveShot();
        double smallesttime = 999999;
        int smallest = -1;
        for (int n=0; n<ewaves.size(); n++){
            Wave w = getEnemyWave(n);
            if (w.moved || first == n){continue;}
            double d = w.t+w.d/w.v;
            if (d < smallesttime){
                smallesttime = d;
                smallest = n;
            }
        }
        return smallest;
    }

    //stores the newest guess factor, keeping the previous one
    public void newEnemyGF(double gf){
        llastgf = lastgf;
        lastgf = gf;
    }

    public boolean isAlive(){
        return alive;
    }

    public int getEnemyWaveSize(){
        return ewaves.size();
    }

    public int getEnemySize(){
        return estats.size();
    }

    public void onScannedRobot(ScannedRobotEvent e) {
        // At most one snapshot is stored per tick, and the newest always sits at index 0.
        if (estats.size() == 0 || ((Stats)estats.get(0)).time < getTime()){
            estats.add(0, new Stats(e,this));
        }
        // The first scan only records its time, because shot detection compares two snapshots.
        if (scaned == -1 ){
            scaned = getTime();
            return;
        }

        Stats e0 = getEnemyStats(0);
        Stats e1 = getEnemyStats(1);
        // Energy lost between the previous snapshot and the newest one.
        double p = e1.l - e0.l;

        // A drop counts as a shot only when heat is at most 1.0 and p lies in [0.09, 3]; for
        // example, a drop of 2 is a shot and sets heat to 1.4.
        if (heat > 1.0 || p <= 0.0 || p < 0.09|| p > 3){
            //energy drop not taken as a shot
        }else{
            shots++;
            heat = 1 + p/5;
            // The wave is built from the previous snapshot e1, because the drop happened after it.
            ewaves.add(0,new Wave(this,e1,p));
        }

        // A product of zero or below means the velocity changed sign or reached zero, so lchange
        // is stamped on the newest snapshot. Because lastv starts at 0, the first scan that
        // reaches this step always stamps it.
        if (lastv*e.getVelocity() <= 0.0){
            getEnemyStats().lchange = getTime();
        }

        lastv = e.getVelocity();
        super.onScannedRobot(e);
    }

    public void onBulletHit(BulletHitEvent e){
        double p = e.getBullet().getPower();
        // Robocode bullet damage is 4p plus 2(p-1) above power 1; for example, power 3 gives 12 +
        // 4 = 16. Subtracting it keeps this energy loss from looking like a shot.
        double dmg = 4*p+2*Math.max(p-1, 0);
        getEnemyStats().l -= dmg;
    }

    public void onHitByBullet(HitByBulletEvent e){
        hits++;
        // A shooter regains three times the power when its bullet hits, so the stored energy is
        // raised to match.
        getEnemyStats().l += e.getBullet().getPower()*3;
    }

    public void onRobotDeath(RobotDeathEvent e){
        alive = false;
        ((Stats)estats.get(0)).l = -2;
    }

    //debug only!
    public void onPaint(Graphics2D g){
        double hitrate;
        // Hits per 100 detected shots; for example, 5 hits out of 20 shots gives 25.0.
        if (hits == 0){hitrate=0.0;}else{hitrate=hits/(shots/100.0);}
        double hitrate2;
        if (hits == 0){hitrate2=0.0;}else{hitrate2=hits/(misses/100.0);}
        g.setColor(Color.blue);
        g.drawString("His Rate:  Hits:"+hits+" Schots:"+shots+" Hitrate: "+hitrate+"%  HitrateB: "+hitrate2, 300, 20);
        for (int i=0; i<ewaves.size(); i++){
            ((Wave) ewaves.get(i)).onPaint(g,this);
        }
        if (scaned != -1){getEnemyStats().onPaint(g);}
        g.drawString("lastGF: "+lastgf, 300, 30);
    }

    /**
     * Resets only per-instance state; the static counters are left as they are.
     */
    private final void init(){
        estats = new ArrayList();
        ewaves = new ArrayList();
        alive = true;
        lastv = 0.0;
        lastgf = 0.0;
        llastgf = 0.0;

        heat = 0;
        scaned = -1;

    }

    Enemy(){
        super();
        init();
    }

}
