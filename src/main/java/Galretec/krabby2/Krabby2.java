/*
 * Sets up the robot, colors it red, then forever runs the inherited step and a scan once per turn.
 */
package Galretec.krabby2;

import java.awt.Color;
import java.awt.Graphics2D;

	public class Krabby2 extends ReverseMovement
	
{

	// main loop
	public void run()
		{
		super.run();
		setColors(Color.red, Color.red, Color.red);
		
		while (true)
			{ 
			super.Step();
			scan();
			}
		}

	public void onPaint(Graphics2D g) { }
}
