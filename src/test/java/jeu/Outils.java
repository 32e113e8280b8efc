package jeu;

import static org.junit.Assert.fail;

import controles.ClavierManager;
import controles.Environnement;
import controles.NiveauManager;

import editeur.Niveau;

import elements.ennemis.Ennemi;
import elements.ennemis.EnnemiInvincible;

import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.swing.JPanel;

/**
 * Outils communs aux tests : fichiers de donnees sauves puis remis, champs prives lus,
 * attente d'un etat, touches envoyees au ClavierManager, System.exit intercepte.
 */
public class Outils {

	/**
	 * Static, so a path saved by any test stays listed. restaurer writes back the latest saved
	 * contents of every listed path.
	 */
	private static Map<Path, byte[]> sauvegardes = new HashMap<Path, byte[]>();
	/**
	 * Only a source for the KeyEvents that appuyer and relacher build.
	 */
	private static JPanel source = new JPanel();

	/** Statut passe a System.exit, null tant que personne ne l'a appele */
	public static volatile Integer statutSortie;

	public static void sauver(String... fichiers) throws IOException {
		for (String f : fichiers)
			sauvegardes.put(Paths.get(f), Files.readAllBytes(Paths.get(f)));
	}

	public static void restaurer() throws IOException {
		for (Map.Entry<Path, byte[]> e : sauvegardes.entrySet())
			Files.write(e.getKey(), e.getValue());
	}

	public static Properties lire(String fichier) throws IOException {
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(fichier);
		p.load(in);
		in.close();
		return p;
	}

	/** Valeur d'un champ, meme prive ou herite */
	public static Object champ(Object objet, String nom) {
		// Superclasses are searched in turn, so the subclass field wins when a name is shadowed.
		for (Class<?> c = objet.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(nom);
				f.setAccessible(true);
				return f.get(objet);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException("Champ inconnu : " + nom);
	}

	/** Mode de jeu courant de l'Environnement */
	public static int mode() {
		// The current mode is kept in the field named "pause".
		return (Integer) champ(Environnement.getEnvironnement(), "pause");
	}

	public static void attendre(BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms for up to 40 s, then fails the test.
		long fin = System.currentTimeMillis() + 40000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > fin)
				fail("Etat attendu jamais atteint");
			Thread.sleep(10);
		}
	}

	public static void appuyer(int code) {
		ClavierManager.getClavierManager().keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	public static void relacher(int code) {
		ClavierManager.getClavierManager().keyReleased(new KeyEvent(source, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	/** Touche appuyee puis relachee, le temps que la boucle du jeu la voie */
	public static void touche(int code) throws InterruptedException {
		appuyer(code);
		// 150 ms held is long enough for the game loop to see the press; 100 ms afterwards lets it
		// see the release.
		Thread.sleep(150);
		relacher(code);
		Thread.sleep(100);
	}

	/** Nombre de briques d'un fichier de Niveaux/, lu par l'editeur */
	public static int briques(String fichier) {
		Niveau n = new Niveau(fichier);
		int nb = 0;
		for (int li = 0; li < n.getNbLig(); li++)
			for (int co = 0; co < n.getNbCol(); co++)
				if (n.getCase(li, co).getType() != 0)
					nb++;
		return nb;
	}

	/** Detruit, comme la balle le ferait, toutes les briques qui peuvent l'etre */
	public static void viderNiveau() {
		// Iterates over a copy, so the game can change the list during the loop.
		for (Ennemi e : new ArrayList<Ennemi>(NiveauManager.getNiveauManager().getEnnemis())) {
			// Indestructible bricks stay, because levelClear does not count them.
			if (!(e instanceof EnnemiInvincible)) {
				e.enleverEnergie(e.getEnergie());
				e.tuer();
			}
		}
	}

	/** System.exit leve une exception et retient son statut */
	public static void intercepterSortie() {
		statutSortie = null;
		System.setSecurityManager(new SecurityManager() {
			// All other permissions are allowed.
			public void checkPermission(Permission p) {
			}

			public void checkExit(int statut) {
				// JFrame.setDefaultCloseOperation(EXIT_ON_CLOSE) le demande aussi, sans sortir
				if (Arrays.stream(new Throwable().getStackTrace()).noneMatch(e -> e.getClassName().equals("java.lang.Runtime")))
					return;
				statutSortie = statut;
				// The exception stops the calling thread instead of the JVM.
				throw new SecurityException("System.exit(" + statut + ")");
			}
		});
	}

	public static void libererSortie() {
		System.setSecurityManager(null);
	}
}
