/*
 * Runs one Robocode battle between Krabby2 and a named sample robot. Through the engine's listener
 * callbacks, it keeps Krabby2's console output for each round and the final ranked results. The
 * constructor copies the compiled classes and the sample robots into the working folder and
 * registers itself as listener. It then picks the two robots from the local repository and blocks
 * in runBattle until the battle ends, so output and results are filled when it returns. robots()
 * and result() then let tests find either robot by class name.
 */
package Galretec.krabby2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.RobotSpecification;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.BattleErrorEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IRobotSnapshot;

/**
 * A battle of Krabby2 against one of Debian's sample robots in Debian's Robocode engine, run in a
 * working folder under target/ whose robots/ holds target/classes and the sample robots.
 */
class Battle extends BattleAdaptor {
	/**
	 * Krabby2's full class name, used to pick its specification and to recognise its snapshot and
	 * its results.
	 */
	static final String KRABBY2 = Krabby2.class.getName();
	private static final File WORK = new File("target/robocode-test");

	/** Krabby2's console output, one entry a round. */
	final List<StringBuilder> output = new ArrayList<>();
	BattleResults[] results;

	Battle(String enemy, int rounds) throws IOException {
		// The engine loads robots from WORK/robots, so the compiled classes go there;
		// REPLACE_EXISTING in copy lets a later battle overwrite an earlier battle's copies.
		copy(Paths.get("target/classes"), new File(WORK, "robots").toPath());
		copy(Paths.get("/usr/share/games/robocode/robots/sample"), new File(WORK, "robots/sample").toPath());
		RobocodeEngine engine = new RobocodeEngine(WORK);
		try {
			engine.addBattleListener(this);
			List<RobotSpecification> robots = new ArrayList<>();
			for (RobotSpecification r : engine.getLocalRepository())
				if (r.getClassName().equals(KRABBY2) || r.getClassName().equals(enemy))
					robots.add(r);
			engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(800, 600),
					robots.toArray(new RobotSpecification[0])), true);
		} finally {
			// In finally so the engine is closed even when runBattle throws.
			engine.close();
		}
	}

	private static void copy(Path from, Path to) throws IOException {
		// Files.walk visits a directory before its entries, so each folder is created before files
		// are copied into it.
		try (Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path t = to.resolve(from.relativize(f).toString());
				if (Files.isDirectory(f))
					Files.createDirectories(t);
				else
					Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/** Krabby2's snapshot in turn e, and the other robot's at index 1. */
	static IRobotSnapshot[] robots(TurnEndedEvent e) {
		IRobotSnapshot[] r = e.getTurnSnapshot().getRobots();
		// Expects two robots and swaps them when Krabby2 is not first, so callers read Krabby2 at
		// index 0.
		return r[0].getName().startsWith(KRABBY2) ? r : new IRobotSnapshot[] {r[1], r[0]};
	}

	/** The results of the robot whose class is named. */
	BattleResults result(String className) {
		for (BattleResults r : results)
			if (r.getTeamLeaderName().split("[ *]")[0].equals(className))
				return r;
		throw new AssertionError(className + " is not in the results");
	}

	@Override
	public void onTurnEnded(TurnEndedEvent e) {
		// Adds builders up to the current round index, so output.get(round) exists from the first
		// turn of each new round.
		while (output.size() <= e.getTurnSnapshot().getRound())
			output.add(new StringBuilder());
		output.get(e.getTurnSnapshot().getRound()).append(robots(e)[0].getOutputStreamSnapshot());
	}

	@Override
	public void onBattleCompleted(BattleCompletedEvent e) {
		results = e.getSortedResults();
	}

	@Override
	public void onBattleError(BattleErrorEvent e) {
		System.err.println(e.getError());
	}
}
