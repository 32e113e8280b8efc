/*
 * Opens a window, then runs a loop that never returns: each frame it draws the current menu and
 * checks that menu's flags to switch to another one, play sounds or quit. Launching a game hands
 * the shared BufferStrategy to Jeu.run, which blocks until the game ends, and then the menu loop
 * resumes. The constructor must call initialiserFenetre before run, because the strategy and frame
 * that run and gererMenus use are created there. A level number passed as the first argument skips
 * the menus: one game is played from that level and the program exits.
 */
package jeu;

import controles.ClavierManager;
import controles.Environnement;
import controles.ImageManager;
import controles.OptionsManager;
import controles.ScreenManager;
import controles.SonManager;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferStrategy;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

import menus.Menu;
import menus.MenuAide;
import menus.MenuClavier;
import menus.MenuFinJeu;
import menus.MenuOptions;
import menus.MenuPrincipal;
import menus.MenuScore;

/**
 * Gestion des différents menus et de la partie
 */
public class Projet extends Canvas{

	private static final long serialVersionUID = 1L;
	
	/**Strategie pour donner acces au graphics*/
	private BufferStrategy strategy;
	
	/**Fenetre*/
	private JFrame frame;
	
	/**Icone*/
	private ImageIcon icon;
	
	/**Menu courrant*/
	private Menu menuCourrant;
	
	/**Clavier*/
	private ClavierManager clavier = ClavierManager.getClavierManager(); 
	
	/**Options*/
	private OptionsManager om;
	
	/**Mode plein ecran*/
	private ScreenManager sm = new ScreenManager();
	
	/**Partie courrante*/
	private Jeu partie;
	
	/**Niveau saisi par l'utilisateur*/
	private int niveauDepart;
	
	/**
	 * Constructeur de la classe
	 * @param args Contient - si necessaire - le niveau à atteindre
	 */
	public Projet(String[] args){
		// Set before run starts, since the first frame calls raffraichir and dessiner on it.
		menuCourrant=new MenuPrincipal();
		initialiserFenetre();
		addKeyListener(clavier);
		requestFocus();
		// A non-numeric first argument makes Integer.parseInt throw NumberFormatException, so no
		// window loop starts; -1 is the marker run checks for normal menu mode.
		if(args.length>0){
			niveauDepart=Integer.parseInt(args[0]);
		} else {
			niveauDepart=-1;
		}
		// Never returns: the loop only ends through System.exit.
		run();
	}

	/**
	 * Initialisation de la fenetre
	 */
	private void initialiserFenetre() {
		frame = new JFrame("Shoot Breaker");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setResizable(false);
		frame.setUndecorated(false);

		om=OptionsManager.getInstance();

		icon   = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Logo/16.png"));
		frame.setIconImage(icon.getImage());

		this.setCursor(Toolkit.getDefaultToolkit().createCustomCursor(Toolkit.getDefaultToolkit().getImage("Images/Divers/mouse.png"), new Point(16,16), "mouse"));

		JPanel panel = (JPanel) frame.getContentPane();
		// The canvas takes the configured resolution, while everything drawn uses 1024x768
		// coordinates scaled in run.
		panel.setPreferredSize(new Dimension(om.get("width"), om.get("height")));
		// With a null layout the canvas gets no size from a layout manager, so setBounds below
		// gives it one.
		panel.setLayout(null);
		panel.add(this);
		this.setBounds(0, 0, om.get("width"), om.get("height"));
		this.setIgnoreRepaint(true);

		frame.pack();
		frame.setVisible(true);
		frame.setLocationRelativeTo(frame.getParent());
		this.setIgnoreRepaint(true);
		// Called after setVisible, since a buffer strategy can only be created on a displayable
		// component; 2 requests double buffering.
		createBufferStrategy(2);
		strategy = getBufferStrategy();

		if(om.get("fullScreen")==1){
			// The display mode uses the configured size with 32-bit colour; 0 is
			// DisplayMode.REFRESH_RATE_UNKNOWN.
			sm.setFullScreen(frame, new DisplayMode(om.get("width"), om.get("height"), 32, 0));
			// The strategy is created again after the switch to full screen so drawing uses the
			// buffers made in the new mode.
			createBufferStrategy(2);
			strategy = getBufferStrategy();
		}
		requestFocus();
	}

	/**
	 * Gère l'ensemble des menus
	 */
	private void gererMenus() {
		/*Gestion des menus*/
		if(menuCourrant.getTypeDeMenu().equals("MenuPrincipal")){
			if(((MenuPrincipal) menuCourrant).lancerJeu()){
				// Lancer le jeu
				SonManager.getSonManager().jouerBeepMenuValider();
				SonManager.getSonManager().stopMusiqueMenu();
				partie=new Jeu();
				// Blocks here for the whole game; the menu loop is frozen until Jeu.run sees
				// finJeu.
				partie.run(strategy);
				SonManager.getSonManager().jouerMusiqueMenu();
				// If the game is left without being finished, the main menu stays current.
				if(Environnement.getEnvironnement().estJeuTermine()){
					menuCourrant=new MenuFinJeu();
					// Every menu change ends with validerTout on the shared keyboard manager
					// before the next frame reads input.
					ClavierManager.getClavierManager().validerTout();
				}
			}
			else if(((MenuPrincipal) menuCourrant).menuScore()){
				SonManager.getSonManager().jouerBeepMenuValider();
				menuCourrant=new MenuScore();
				ClavierManager.getClavierManager().validerTout();
			}
			else if(((MenuPrincipal) menuCourrant).menuAide()){
				SonManager.getSonManager().jouerBeepMenuValider();
				menuCourrant=new MenuAide();
				ClavierManager.getClavierManager().validerTout();
			}
			else if(((MenuPrincipal) menuCourrant).menuOptions()){
				SonManager.getSonManager().jouerBeepMenuValider();
				menuCourrant=new MenuOptions();
				ClavierManager.getClavierManager().validerTout();
			}
			else if(((MenuPrincipal) menuCourrant).quitterJeu()){
				SonManager.getSonManager().jouerBeepMenuValider();
				// The screen mode is restored before exiting so the desktop does not stay in the
				// game resolution.
				sm.restoreFullScreen(frame);
				System.exit(0);
			}
		} else if(menuCourrant.getTypeDeMenu().equals("MenuScore")){
			if(((MenuScore) menuCourrant).menuPrincipal()){
				SonManager.getSonManager().jouerBeepMenuValider();
				menuCourrant=new MenuPrincipal();
				ClavierManager.getClavierManager().validerTout();
			}
		} else if(menuCourrant.getTypeDeMenu().equals("MenuOptions")){
			if(((MenuOptions) menuCourrant).menuPrincipal()){
				SonManager.getSonManager().jouerBeepMenuValider();
				menuCourrant=new MenuPrincipal();
				ClavierManager.getClavierManager().validerTout();
			} else if(((MenuOptions) menuCourrant).menuClavier()){
				SonManager.getSonManager().jouerBeepMenuValider();
				menuCourrant=new MenuClavier();
				ClavierManager.getClavierManager().validerTout();
			}
		} else if(menuCourrant.getTypeDeMenu().equals("MenuClavier")){
			if(((MenuClavier) menuCourrant).menuOptions()){
				SonManager.getSonManager().jouerBeepMenuValider();
				menuCourrant=new MenuOptions();
				ClavierManager.getClavierManager().validerTout();
			}
		} else if(menuCourrant.getTypeDeMenu().equals("MenuAide")){
			if(((MenuAide) menuCourrant).menuPrincipal()){
				SonManager.getSonManager().jouerBeepMenuValider();
				menuCourrant=new MenuPrincipal();
				ClavierManager.getClavierManager().validerTout();
			}
		} else if(menuCourrant.getTypeDeMenu().equals("MenuFinJeu")){
			if(((MenuFinJeu) menuCourrant).menuPrincipal()){
				SonManager.getSonManager().jouerBeepMenuValider();
				menuCourrant=new MenuPrincipal();
				ClavierManager.getClavierManager().validerTout();
			}
		}
	}

	/**
	 * Boucle principal des menus
	 */
	private void run(){
		SonManager.getSonManager();
		ImageManager.getImagemanager();

		// Durée de la dernière frame
		long tempsDerniereFrame = System.currentTimeMillis();
		SonManager.getSonManager().jouerMusiqueMenu();

		while(true){
			long tempsDepuisLaDerniereFrame = System.currentTimeMillis() - tempsDerniereFrame;
			tempsDerniereFrame = System.currentTimeMillis();
			// Le temps passe en partie ne compte pas pour le menu qui suit
			if(tempsDepuisLaDerniereFrame > 50){
				tempsDepuisLaDerniereFrame = 50;
			}

			// Init graphique
			Graphics2D graphics2D = (Graphics2D)strategy.getDrawGraphics();
			// Menus always draw in 1024x768 units; at 800x600 both factors are 0.78125, at
			// 1024x768 both are 1.
			graphics2D.scale(om.get("width")/1024., om.get("height")/768.);

			/*Amelioration du rendu*/
			graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
			graphics2D.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,RenderingHints.VALUE_COLOR_RENDER_QUALITY);
			graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

			menuCourrant.raffraichir(tempsDepuisLaDerniereFrame);
			menuCourrant.dessiner(graphics2D);

			// With a start level, the menu is drawn once, then one game is played from that level
			// and the program exits without showing the menus.
			if(niveauDepart==-1){
				gererMenus();
			} else {
				SonManager.getSonManager().stopMusiqueMenu();
				// Jeu(int) initialises NiveauManager with niveauDepart-1, so the argument counts
				// levels from 1.
				partie=new Jeu(niveauDepart);
				partie.run(strategy);
				sm.restoreFullScreen(frame);
				System.exit(0);
			}

			// Disposed before show so each frame's Graphics2D is released before the back buffer
			// is displayed.
			graphics2D.dispose();
			strategy.show();
			// The 1 ms sleep yields the thread between frames; the loop does not aim for a fixed
			// frame rate.
			try {Thread.sleep(1);} catch (InterruptedException e) {e.printStackTrace();}

		}
	}

	/**
	 * Lancement du programme
	 * @param args
	 */
	public static void main(String[] args) {
		new Projet(args);
	}
}
