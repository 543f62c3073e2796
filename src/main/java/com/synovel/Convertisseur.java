/*
 * Reads a box of blocks between two user-entered points from a Minecraft world's region files and
 * writes them to output.struct. main checks the folder, reads both corners and builds the
 * converter. The constructor resolves the region folder, calls deb.minimise(fin), and has
 * definirZone preload every 16-block section touching the box into zone. save then writes the
 * three sizes and two bytes per block, taken by getBlock from zone relative to deb's section.
 */
package com.synovel;

import com.mojang.nbt.CompoundTag;
import com.mojang.nbt.ListTag;
import com.mojang.nbt.NbtIo;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Scanner;

import net.minecraft.world.level.chunk.storage.RegionFile;

public class Convertisseur {
	
	private File dossier;
	private Location deb, fin;
	/**
	 * Indexed [x][y][z] by section offset from deb's section; a slot stays null when the chunk has
	 * no section with that Y.
	 */
	private CompoundTag[][][] zone;

	public Convertisseur(String path, Location deb, Location fin) {
		dossier=new File(path);
		// Falls back to treating path as a world name, first under the Windows AppData saves
		// folder, then under a .minecraft folder in the home directory.
		if(!dossier.exists() || !dossier.isDirectory())
			dossier=new File(System.getProperty("user.home")+File.separator+"AppData"+File.separator+"Roaming"+File.separator+".minecraft"+File.separator+"saves"+File.separator+path+File.separator+"region");
		if(!dossier.exists() || !dossier.isDirectory())
			dossier=new File(System.getProperty("user.home")+File.separator+".minecraft"+File.separator+"saves"+File.separator+path+File.separator+"region");
		if(!dossier.exists() || !dossier.isDirectory()){
			System.out.println("Dossier Introuvable.");
			System.exit(1);
		}

		this.deb=deb; this.fin=fin;
		this.deb.minimise(fin);
		if(!definirZone()){
			System.out.println("Les fichiers sont incorrects ou corrompus.");
			System.exit(1);
		}
	}
	
	public static void main(String[] args){
		try {
			Scanner s = new Scanner(System.in);
			System.out.println("Entrer le nom du monde ou l'adresse complete.");
			String nom = s.next();
			// testeDossier tries the same three locations as the constructor, so an invalid name
			// fails here before any coordinates are asked for.
			if(!testeDossier(nom)){
				System.out.println("Dossier introuvable.");
				System.exit(1);
			}
			System.out.println("Entrer les coordonn\u00e9es du premier point sous la forme: x y z");
			s= s.useDelimiter("\\s+");
			int xdeb=s.nextInt();
			int ydeb=s.nextInt();
			int zdeb=s.nextInt();
			
			System.out.println("Entrer les coordonn\u00e9es du second point sous la forme: x y z");
			s=s.useDelimiter("\\s+");
			int xfin=s.nextInt();
			int yfin=s.nextInt();
			int zfin=s.nextInt();
			
			Convertisseur c= new Convertisseur(nom,new Location(xdeb,ydeb,zdeb),new Location(xfin,yfin,zfin));
			c.save();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
	public void save() throws IOException{
		System.out.println("Creation du fichier en cours.");
		// Written to the working directory, replacing any earlier output.struct.
		FileOutputStream fStream= new FileOutputStream("output.struct");
		byte[] blockID=new byte[2];
		// Sizes are inclusive: deb x 10 and fin x 12 give 3.
		fStream.write(convertInt(fin.getX()-deb.getX()+1));
		fStream.write(convertInt(fin.getY()-deb.getY()+1));
		fStream.write(convertInt(fin.getZ()-deb.getZ()+1));
		// Blocks go out with y varying fastest, then z, then x; a reader must use the same order.
		for(int x=deb.getX();x<=fin.getX();x++){
			for(int z=deb.getZ();z<=fin.getZ();z++){
				for(int y=deb.getY();y<=fin.getY();y++){
					
					blockID=getBlock(new Location(x,y,z));
					System.out.println("("+x+","+y+","+z+"): "+blockID[0]+" "+blockID[1]);
					fStream.write(blockID);
				}
			}
		}
		System.out.println("Fichier output.struct cree.");
		fStream.close();
	}
	
	public static boolean testeDossier(String path){
		File fTest=new File(path);
		if(fTest.exists() && fTest.isDirectory())
			return true;
		fTest= new File(System.getProperty("user.home")+File.separator+"AppData"+File.separator+"Roaming"+File.separator+".minecraft"+File.separator+"saves"+File.separator+path+File.separator+"region");
		
		if(fTest.exists() && fTest.isDirectory())
			return true;
		fTest= new File(System.getProperty("user.home")+File.separator+".minecraft"+File.separator+"saves"+File.separator+path+File.separator+"region");
		if(fTest.exists() && fTest.isDirectory())
			return true;
		return false;
	}
	
	private byte[] getBlock(Location loc){
		// Section index relative to the box: with loc x -1 (>>4 gives -1) and deb x -20 (>>4 gives
		// -2), this is 1.
		int x=(loc.getX()>>4)-(deb.getX()>>4);
		int y=(loc.getY()>>4)-(deb.getY()>>4);
		int z=(loc.getZ()>>4)-(deb.getZ()>>4);
		byte[] blockID=new byte[2];
		
		// Adding 16 before the second %16 keeps negative coordinates in 0..15: -1 gives 15, 17
		// gives 1.
		int tx=16+loc.getX()%16;
		tx=tx%16;
		int ty=16+loc.getY()%16;
		ty=ty%16;
		int tz=16+loc.getZ()%16;
		tz=tz%16;
		
		// Blocks is ordered y, z, x: ty 2, tz 3, tx 4 gives 512+48+4 = 564.
		int offset=(ty<<8)+(tz<<4)+tx;
		//diviseur 1 pour le demi-octet bas (offset pair), 16 pour le haut (offset impair)
		int tdiv=16-15*(1-offset%2);
		//section vide, non sauvegardee: de l'air
		if(zone[x][y][z]==null)
			return blockID;
		byte[] blocks=zone[x][y][z].getByteArray("Blocks");
		blockID[1]=blocks[offset];
		blocks=zone[x][y][z].getByteArray("Data");
		// &0xFF makes the byte unsigned before dividing; offset 564 reads the low nibble of
		// Data[282], offset 565 the high nibble of the same byte.
		blockID[0]=(byte)(((blocks[offset/2]&0xFF)/tdiv)%16);
		return blockID;
	}
	
	private boolean definirZone(){ //sauvegarde et retourne vrai une fois que la zone est préchargée
		// Arithmetic shift floors, so block -1 falls in section -1, not 0.
		int Xstart=deb.getX()>>4;
		int Ystart=deb.getY()>>4;
		int Zstart=deb.getZ()>>4;
		Location taille=new Location((fin.getX()>>4)-Xstart+1,(fin.getY()>>4)-Ystart+1,(fin.getZ()>>4)-Zstart+1);
		zone=new CompoundTag[taille.getX()][taille.getY()][taille.getZ()];
		try{
			int curX,curY,curZ;
			File fichier;
			DataInputStream chunk;
			RegionFile fichierRegion;
			ListTag sections;
			for(int x=0;x<taille.getX();x++){
				for(int y=0;y<taille.getY();y++){
					for(int z=0;z<taille.getZ();z++){
						curX=Xstart+x;curY=Ystart+y;curZ=Zstart+z;
						System.out.println("Chunk ("+curX+","+curY+","+curZ+") initialise.");
						// Each region holds 32x32 chunks: chunk 40 is in r.1 at local 8, chunk -1
						// in r.-1 at local 31.
						fichier=new File(dossier,"r."+(curX>>5)+"."+(curZ>>5)+".mca");
						fichierRegion=new RegionFile(fichier);
						chunk=fichierRegion.getChunkDataInputStream((32+curX%32)%32,(32+curZ%32)%32);
						if(chunk==null)
							return false;
						// Empty sections are not saved, so the list index is not the height: the
						// section is found by its Y tag.
						sections=NbtIo.read(chunk).getCompound("Level").getList("Sections");
						for(int i=0;i<sections.size();i++)
							if(sections.get(i).getByte("Y")==curY)
								zone[x][y][z]=sections.get(i);
						chunk.close();
						fichierRegion.close();
					}
				}
			}
		}catch (IOException e) {return false;}
		return true;
	}
	
	//entier sur 4 octets, poids fort en premier
	private byte[] convertInt(int i){
		// Big-endian: 300 gives 0, 0, 1, 44.
		byte[] b= new byte[4];
		b[0]=(byte) (i>>24);
		b[1]=(byte) (i>>16);
		b[2]=(byte) (i>>8);
		b[3]=(byte) (i%256);
		return b;
	}

	/**
	 * The setters do not rerun definirZone, so zone keeps the size and origin of the corners given
	 * at construction.
	 */
	public File getDossier() {return dossier;}
	public void setDossier(File dossier) {this.dossier = dossier;}
	public Location getDeb() {return deb;}
	public void setDeb(Location deb) {this.deb = deb;}
	public Location getFin() {return fin;}
	public void setFin(Location fin) {this.fin = fin;}
}
