/*
 * Base robot that holds shared constants, namely an 800 by 600 field and the move and rifle
 * counts, and counts skipped turns. Subclasses inherit both the constants and the robot event
 * hooks; run does nothing here.
 */
package Galretec.krabby2;

import robocode.AdvancedRobot;
import robocode.SkippedTurnEvent;

class Constants extends AdvancedRobot{
    /**
     * This counter is static, so one count is shared by every instance.
     */
    protected static int sturns = 0;
    protected static final double PI = Math.PI;
    protected static final int NMOVES = 2;
    protected static final int NRIFLES = 23;
    protected static final double BW = 800;
    protected static final double BH = 600;
    protected boolean TC;
    protected boolean MC;

    public void run(){
    }

    public void onSkippedTurn(SkippedTurnEvent event){
        sturns++;
        
        System.out.println("ALERT: Skipped Turn!!!!!!!! ("+sturns+')');
    }

    private final void init(){
        TC = false;
        MC = false;
    }

    public Constants(){
        super();
        init();
    }


}
