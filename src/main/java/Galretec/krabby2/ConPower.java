/*
 * Condition on the wave's bullet power alone, ignoring g and dt; with int bounds, a power of 1.5
 * falls in [1, 2).
 */
package Galretec.krabby2;

class ConPower implements Condition{
    int min;
    int max;

    ConPower(int min, int max){
        this.min = min;
        this.max = max;
    }

    public boolean isTrue(Wave w, Gun g, long dt){
        return (w.pow >= min && w.pow < max);
    }
}
