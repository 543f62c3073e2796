// Stand-in for Minecraft's own region file reader, which no registry serves. It reads an Anvil
// region file (r.X.Z.mca): a 4 KiB table of chunk locations, then for each chunk a 4-byte
// length, a compression byte (1 gzip, 2 zlib) and the compressed NBT.
package net.minecraft.world.level.chunk.storage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class RegionFile {
	private static final int SECTOR = 4096;

	private final File file;

	public RegionFile(File file) throws IOException {
		if (!file.isFile())
			throw new FileNotFoundException(file.getPath());
		this.file = file;
	}

	/** chunkX and chunkZ are the chunk's place in this region, 0 to 31. */
	public DataInputStream getChunkDataInputStream(int chunkX, int chunkZ) throws IOException {
		byte[] data;
		int compression;
		try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
			raf.seek(4L * (chunkX + chunkZ * 32));
			int location = raf.readInt();
			if (location == 0)
				throw new IOException("chunk " + chunkX + "," + chunkZ + " absent de " + file);
			raf.seek((long) (location >>> 8) * SECTOR);
			int length = raf.readInt();
			compression = raf.readByte();
			data = new byte[length - 1];
			raf.readFully(data);
		}
		InputStream in = new ByteArrayInputStream(data);
		if (compression == 1)
			in = new GZIPInputStream(in);
		else if (compression == 2)
			in = new InflaterInputStream(in);
		else
			throw new IOException("compression inconnue " + compression + " dans " + file);
		return new DataInputStream(in);
	}
}
