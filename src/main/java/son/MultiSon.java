/*
 * Keeps several independent copies of one sound so it can overlap itself. jouer starts the first
 * idle copy, while stop, pause and reprise act on every copy.
 */
package son;

import java.io.File;

public class MultiSon {
	
	 	Son[] sons;

	    public MultiSon(File fichier, int nb) throws Exception {
	        // nb of 0 gives an empty pool in which jouer does nothing.
	        sons = new Son[nb];
	        for(int i=0;i<sons.length;i++)
	        	 sons[i] = new Son(fichier);
	    }
	 
	    // Joue le son sur la premiere instance qui ne joue pas deja
	    public void jouer() {
	    	// ok ends the search at the first idle copy; if all are busy, the request is dropped.
	    	boolean ok = false;
	    	for(int i=0;i<sons.length && !ok;i++)
	    	{
	    		if(!sons[i].estEntrainDeJouer())
	    		{
	    			sons[i].jouer();
	    			ok = true;
	    		}
	    	}
	    }
	 
	   
	    public void stop() {
	        for(int i=0;i<sons.length;i++)
	        {
	        	sons[i].stop();
	        }
	    }
	 
	    
	    
	    public void pause() {
	    
	    	 for(int i=0;i<sons.length;i++)
		        {
		        	sons[i].pause();
		        }
	   
	    }
	 
	   
	    public void reprise() {
	    	 for(int i=0;i<sons.length;i++)
		     {
		        	sons[i].reprise();
		     }
	    }
	

}
