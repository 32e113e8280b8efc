/*
 * Holds one grid cell's type and bonus codes as plain ints; toString gives "type:bonus", the token
 * that Niveau.charge splits on ":" to rebuild a cell.
 */
package editeur;

public class Case {
	
        int type;
        int bonus;
	
	public Case(int t, int b)
	{
		type=t;
		bonus=b;
	}
	
	
	public int getType()
	{
		return type;
	}
	public int getBonus()
	{
		return bonus;
	}
	
	
	public void setType(int t)
	{
		type=t;
	}
	public void setBonus(int b)
	{
		bonus=b;
	}
        
	public String toString()
	{
		String res=new String();
                res+=this.type+":"+this.bonus;
                return res;
	}
	
	public static void main(String args[])
	{
       Case a = new Case(1,0);
       System.out.println(a.toString());
	} 
}
