/*
 * Tracks the current level: it counts the available levels, moves to the next one and builds that
 * level's enemy list from a text file in the Niveaux directory. init must run before
 * getNiveauManager returns anything but null. Each constructor calls niveauSuivant at once, which
 * resets the environment and loads the file. levelClear compares the current size of the enemy
 * vector, which getEnnemis hands out directly, with the number of invincible bricks loaded.
 */
package controles;

import elements.ennemis.Ennemi;
import elements.ennemis.EnnemiBasique;
import elements.ennemis.EnnemiFantome;
import elements.ennemis.EnnemiInvincible;
import elements.ennemis.EnnemiInvincibleBalle;
import elements.ennemis.EnnemiInvincibleTir;
import elements.ennemis.EnnemiInvincibleTirReponds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

public class NiveauManager
{
	private static NiveauManager niveauManager;
	public static int NOMBRE_D_ENNEMIS_PAR_LIGNE = 24;
	public static int NOMBRE_D_ENNEMIS_PAR_COLONE = 29;
	 
	private int nombreNiveaux;
  private int numNiveau;
	private int nbBriquesInvincibles;
	private long tempsRestant;
	private int nbTilt;

	private Vector<Ennemi> ennemis;
	
	private NiveauManager ()
	{
		File f = new File("Niveaux/");
		// Each directory entry counts as one level.
		nombreNiveaux = f.list().length;
		numNiveau = 0;
		niveauSuivant();
		nbTilt = 3;
	}
	
	private NiveauManager (int niveau)
	{
		// Only level niveau+1 is played: niveauSuivant loads it, and the next call finds numNiveau
		// equal to nombreNiveaux and ends the game.
		nombreNiveaux = niveau+1;
		numNiveau = niveau;
		niveauSuivant();
		nbTilt = 3;
	}
	
	// Retourne une référence du NiveauManager
	public static NiveauManager getNiveauManager()
	{
		return niveauManager;
	}
	
	public static void init()
	{
		niveauManager = new NiveauManager();
	}
	
	public static void init(int niveau)
	{
		niveauManager = new NiveauManager(niveau);
	}
	
	public long getTempsRestant()
	{
		return tempsRestant;
	}
	
	public void setTempsRestant(long temps)
	{
			tempsRestant = temps;
	}
	
	public void niveauSuivant()
	{
		// With 45000 ms left the bonus is 45000/1000+50 = 95 points; on the first call
		// tempsRestant is still 0, so nothing is given.
		if (tempsRestant>0 && tempsRestant<98940)
		{
			Environnement.getEnvironnement().ajouterPoints((int)(tempsRestant/1000)+50);
		}
		if (numNiveau<nombreNiveaux)
		{
			Environnement.getEnvironnement().setMode(Environnement.MODE_INTRO);
			numNiveau++;
			ennemis = new Vector<Ennemi> (0);
			tempsRestant = 99000;
			Environnement.getEnvironnement().viderVecteurs();
			Environnement.getEnvironnement().init();
			chargerFichier("niveau"+numNiveau+".sb");
		}
		else
		{
			// si il n'y a pas de niveau suivant, on met le jeu en mode fin
			Environnement.getEnvironnement().setMode(Environnement.MODE_FIN_JEU);
		}
	}
	
	private void chargerFichier(String file)
	{
		nbBriquesInvincibles = 0;
		nbTilt = 3;
		try
		{
			BufferedReader fichier = new BufferedReader(new FileReader("Niveaux/"+file));
			int j=0;
			// The first line of a level file is the path of its background image, not enemy data.
			ImageManager.getImagemanager().setImageNiveau(fichier.readLine());
			// Only data lines advance j, so 29 rows of enemies are read no matter how many blank
			// or comment lines sit between them.
			while(j < NOMBRE_D_ENNEMIS_PAR_COLONE)
			{
				// on recupere une ligne du fichier
				String ligne = fichier.readLine();
				// on separe la ligne lue en tableau de String
				String donnee[] = ligne.split(" ");
				if(ligne.length() > 0)
				{
					// une ligne vide est ignoree, on commence un autre tour de boucle
					if(!ligne.substring(0,1).equals("#"))
					{
						// une ligne commencant par # est un commentaire, on ne la lit pas
						for(int i=0 ; i< donnee.length;i++)
						{
							// on separe la donnee lue en cle de type ennemi et cle multiplicateur de point
							String valeur[] = donnee[i].split(":");
							switch (Integer.parseInt(valeur[0]))
							{
								case 1 :
									// Each token is type:multiplier, and column i and row j give
									// the position: column 2, row 3 gives x = 20+2*41 = 102 and y
									// = 35+3*21 = 98.
									ennemis.add(new EnnemiBasique(20 + i * 41, 35 + j * 21, 1 , Integer.parseInt(valeur[1])));
									break;
								case 2 :
								case 3 :
								case 4 :
									ennemis.add(new Ennemi(20 + i * 41, 35 + j * 21, Integer.parseInt(valeur[0]), Integer.parseInt(valeur[0])-1, Integer.parseInt(valeur[1])));
									break;
								case 5 :
									ennemis.add(new EnnemiInvincibleTir(20 + i * 41, 35 + j * 21, 1 , Integer.parseInt(valeur[1])));
									break;
								case 6 :
									ennemis.add(new EnnemiInvincibleBalle(20 + i * 41, 35 + j * 21, 1 , Integer.parseInt(valeur[1])));
									break;
								case 7 :
									ennemis.add(new EnnemiInvincibleTirReponds(20 + i * 41, 35 + j * 21, 1 , Integer.parseInt(valeur[1])));
									break;
								case 8 :
									ennemis.add(new EnnemiInvincible(20 + i * 41, 35 + j * 21, Integer.parseInt(valeur[1])));
									// Only these bricks are counted, and levelClear treats the
									// level as finished once no more enemies remain than this
									// count.
									nbBriquesInvincibles++;
									break;
								case 9 :
									ennemis.add(new EnnemiFantome(20 + i * 41, 35 + j * 21, 1, Integer.parseInt(valeur[1])));
									break;
							}
						}
						
						j++;
					}
				}
			}
			fichier.close();
			
		}
		catch (Exception e)
		{
			// Any error stops loading here and keeps the enemies added so far, whether a missing
			// file, a token that is not a number, or the file ending before 29 data lines.
			if(e.getMessage() != null)
			{
				System.err.println(e.getMessage());
			}
		}
	}
	
	
	public boolean levelClear()
	{
		if(ennemis.size()<= nbBriquesInvincibles)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public int getNumNiveau()
	{
		return numNiveau;
	}

	public int getNumTilt()
	{
		return nbTilt;
	}

	public Vector<Ennemi> getEnnemis()
	{
		return ennemis;
	}
	
	public Ennemi getEnnemi(int i)
	{
		return ennemis.get(i);
	}
	
	public void setNombreNiveaux(int i)
	{
		nombreNiveaux = i;
	}
	
	public void setNombreTilt(int i)
	{
		nbTilt = i;
	}
}
