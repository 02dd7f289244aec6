package Galretec.krabby2;

// generic rifle stuff. To be implemented by rifle classes like <i>GuessFactor</i> ect
abstract class Rifle
{
	/**
	 * Returns the absolute gun heading in radians for a bullet of power p at tick time.
	 */
	abstract double Aim(Gun g, double p, double time);
}
