package Galretec.krabby2;

/**
 * Record pairing a rifle index with a chance, plus a shot count and two counters; the two-argument
 * constructor leaves those three at zero.
 */
class Aim{
    double chance;
    int rifle;
    int shots = 0;
    int con1 = 0;
    int con2 = 0;

    Aim(int r, double c){
        chance = c;
        rifle = r;
    }

    Aim(int r, double c, int s, int c1, int c2){
        chance = c;
        rifle = r;
        shots = s;
        con1 = c1;
        con2 = c2;
    }
}
