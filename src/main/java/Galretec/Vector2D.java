/*
 * Two-dimensional vector arithmetic. Add, Subtract, Multiplicate and Normalize each copy this
 * vector through the copy constructor and change only the copy, so both operands are left as they
 * were. Angles use a compass convention: zero points along +y and angles grow clockwise. getA and
 * the (angle, length) constructor both use this convention.
 */
package Galretec;

import java.awt.geom.Point2D;

public class Vector2D {
    double x;
    double y;

    public Point2D.Double getPoint(){
        return (new Point2D.Double(x,y));
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }


    public Vector2D Add(Vector2D v){
        Vector2D w = new Vector2D(this);
        w.x += v.x;
        w.y += v.y;
        return w;
    }

    public Vector2D Subtract(Vector2D v){
        Vector2D w = new Vector2D(this);
        w.x -= v.x;
        w.y -= v.y;
        return w;
    }

    public double Dot(Vector2D v){
        return ((this.x*v.x)+(this.y*v.y));
    }

    public Vector2D Multiplicate(double factor){
        Vector2D w = new Vector2D(this);
        w.x *= factor;
        w.y *= factor;
        return w;
    }

    public double Length(){
        return Math.sqrt(x*x+y*y);
    }

    //angle measured clockwise from the y axis
    public double getA(){
        // atan2 gives the counterclockwise angle from +x, and subtracting it from PI/2 converts
        // it, e.g. (1,0) gives PI/2 and (0,1) gives 0. The result is not wrapped, so it lies in
        // [-PI/2, 3PI/2).
        return (Math.PI/2-Math.atan2(y,x));
    }

    public Vector2D Normalize(){
        Vector2D w = new Vector2D(this);
        double l = this.Length();
        // A zero-length vector returns (0,0) instead of dividing by zero and producing NaN
        // components.
        if (l == 0.0){
            w.x = 0;
            w.y = 0;
            return w;
        }
        w.x /= l;
        w.y /= l;
        return w;
    }

    //Konstruktoren
    public Vector2D(){
        x = 0.0;
        y = 0.0;
    }

    public Vector2D(Vector2D v){
        x = v.x;
        y = v.y;
    }

    public Vector2D(Point2D p){
        x = p.getX();
        y = p.getY();
    }

    /**
     * Inverse of getA: sin feeds x and cos feeds y, so angle 0 points along +y, and angle PI/2
     * with length 8 gives roughly (8, 0).
     */
    public Vector2D(double angle, double length){
        x = Math.sin(angle)*length;
        y = Math.cos(angle)*length;
    }

}
