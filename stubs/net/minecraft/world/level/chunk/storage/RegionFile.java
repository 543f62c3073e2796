// Stand-in for Minecraft's own region file reader, which no registry serves. It reads an Anvil
// region file (r.X.Z.mca): a 4 KiB table of chunk locations, then for each chunk a 4-byte
// length, a compression byte (1 gzip, 2 zlib) and the compressed NBT. The file stays open until
// close().
package net.minecraft.world.level.chunk.storage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class RegionFile {
	private static final int SECTOR = 4096;

	private final File file;
	private final RandomAccessFile raf;

	public RegionFile(File file) throws IOException {
		this.file = file;
		raf = new RandomAccessFile(file, "r");
	}

	/**
	 * chunkX and chunkZ are the chunk's place in this region, 0 to 31; null for a chunk that was
	 * never generated.
	 */
	public DataInputStream getChunkDataInputStream(int chunkX, int chunkZ) throws IOException {
		raf.seek(4L * (chunkX + chunkZ * 32));
		int location = raf.readInt();
		if (location == 0)
			return null;
		raf.seek((long) (location >>> 8) * SECTOR);
		int length = raf.readInt();
		int compression = raf.readByte();
		byte[] data = new byte[length - 1];
		raf.readFully(data);
		InputStream in = new ByteArrayInputStream(data);
		if (compression == 1)
			in = new GZIPInputStream(in);
		else if (compression == 2)
			in = new InflaterInputStream(in);
		else
			throw new IOException("compression inconnue " + compression + " dans " + file);
		return new DataInputStream(in);
	}

	public void close() throws IOException {
		raf.close();
	}
}
