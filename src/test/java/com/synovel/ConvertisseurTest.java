package com.synovel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

public class ConvertisseurTest {
	@TempDir
	Path dossier;

	//un tronçon dont la seule section, de hauteur sectionY, a Blocks[i] = i>>4 et toutes les Data a la meme valeur
	private void ecrireRegion(String nom, int tronconX, int data, int sectionY) throws IOException {
		byte[] blocks = new byte[4096], donnees = new byte[2048];
		for (int i = 0; i < blocks.length; i++)
			blocks[i] = (byte) (i >> 4);
		Arrays.fill(donnees, (byte) data);
		CompoundBinaryTag section = CompoundBinaryTag.builder().putByte("Y", (byte) sectionY).putByteArray("Blocks", blocks).putByteArray("Data", donnees).build();
		CompoundBinaryTag level = CompoundBinaryTag.builder().put("Sections", ListBinaryTag.from(List.of(section))).build();
		ByteArrayOutputStream nbt = new ByteArrayOutputStream();
		BinaryTagIO.writer().write(CompoundBinaryTag.builder().put("Level", level).build(), nbt, BinaryTagIO.Compression.ZLIB);

		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dossier.toFile(), nom)))) {
			for (int i = 0; i < 2048; i++)
				out.writeInt(i == tronconX ? (2 << 8) | 1 : 0);
			out.writeInt(nbt.size() + 1);
			out.writeByte(2);
			nbt.writeTo(out);
		}
	}

	@Test
	public void exporteUneZone() throws IOException {
		ecrireRegion("r.-1.0.mca", 31, 0xA3, 0);
		ecrireRegion("r.0.0.mca", 0, 0x5C, 0);
		File sortie = new File("output.struct");
		try {
			// x saisi a l'envers: de 0 a -1, sur deux regions
			new Convertisseur(dossier.toString(), new Location(0, 4, 7), new Location(-1, 5, 7)).save();
			byte[] lu = Files.readAllBytes(sortie.toPath());
			assertArrayEquals(new byte[] { 0, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, 1,
					10, 71, 10, 87, // x=-1, offset impair: demi-octet haut de 0xA3
					12, 71, 12, 87 }, lu); // x=0, offset pair: demi-octet bas de 0x5C

			// section 0 vide, non sauvegardee: la liste ne tient que la section 1
			ecrireRegion("r.0.0.mca", 0, 0x5C, 1);
			new Convertisseur(dossier.toString(), new Location(0, 15, 7), new Location(0, 16, 7)).save();
			assertArrayEquals(new byte[] { 0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0, 1,
					0, 0, // y=15: de l'air
					12, 7 }, Files.readAllBytes(sortie.toPath())); // y=16: premier bloc de la section 1
		} finally {
			sortie.delete();
		}
		assertFalse(Convertisseur.testeDossier(new File(dossier.toFile(), "absent").getPath()));
	}
}
