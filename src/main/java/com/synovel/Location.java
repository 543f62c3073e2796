package com.synovel;

public class Location {
	
	private int x, y, z;

	public Location(int x, int y, int z) {
		this.x=x; this.y=y; this.z=z;
	}
	
	//garde le plus petit de chaque axe ici et le plus grand dans autre
	public void minimise(Location autre){
		int t;
		if(x>autre.x){t=x; x=autre.x; autre.x=t;}
		if(y>autre.y){t=y; y=autre.y; autre.y=t;}
		if(z>autre.z){t=z; z=autre.z; autre.z=t;}
	}

	public int getX() {return x;}
	public int getY() {return y;}
	public int getZ() {return z;}
}
