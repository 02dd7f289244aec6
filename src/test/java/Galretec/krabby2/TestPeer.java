package Galretec.krabby2;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import robocode.robotinterfaces.peer.IAdvancedRobotPeer;

/**
 * The peer that Robocode gives a robot in a battle, for a robot outside one: it answers the time,
 * position, heading and battlefield size that a test sets, and zero to everything else. Where
 * Robocode's peer would wait for the next turn, it ends run() with TurnEnded.
 */
class TestPeer implements InvocationHandler {
	long time;
	double x = 400;
	double y = 300;
	double heading;

	static class TurnEnded extends RuntimeException {
	}

	/** A Krabby2 driven through this peer, after the first turn of its run() in round 0. */
	Krabby2 running() {
		Krabby2 robot = robot();
		try {
			robot.run();
		} catch (TurnEnded e) {
			// the turn loop stops here
		}
		return robot;
	}

	/** A Krabby2 driven through this peer. */
	Krabby2 robot() {
		Krabby2 robot = new Krabby2();
		robot.setPeer((IAdvancedRobotPeer) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IAdvancedRobotPeer.class}, this));
		return robot;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "getTime":
			return time;
		case "getX":
			return x;
		case "getY":
			return y;
		case "getBodyHeading":
			return heading;
		case "rescan":
			throw new TurnEnded();
		case "getBattleFieldWidth":
			return 800.0;
		case "getBattleFieldHeight":
			return 600.0;
		default:
			Class<?> type = method.getReturnType();
			return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
		}
	}
}
