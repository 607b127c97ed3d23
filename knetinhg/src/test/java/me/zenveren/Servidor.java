package me.zenveren;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.standin.Console;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the plug-in from target/classes in the server stand-in, as the console does, in a new
 * server folder for every test.
 */
public abstract class Servidor {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	protected Console console;
	protected File servidor;
	private final ByteArrayOutputStream saida = new ByteArrayOutputStream();
	/**
	 * A restart brings a new console printing into a second buffer; tudo() puts it after the
	 * first.
	 */
	private final ByteArrayOutputStream reiniciado = new ByteArrayOutputStream();

	@Before
	public void iniciar() throws Exception {
		servidor = pasta.newFolder("servidor");
		// The plug-in is loaded from target/classes, so it must be compiled before the tests run.
		console = new Console(servidor, new File("target/classes"), new PrintStream(saida, true, "UTF-8"));
	}

	/**
	 * Stops the server, replaces text in one of the plug-in's files and starts it again in the
	 * same folder, so the changed file is read at load.
	 */
	protected void reiniciar(String arquivo, String... trocas) throws Exception {
		// The file must exist from the first start, or Files.readString throws.
		console.run("stop");
		Path p = new File(servidor, "plugins/knetinhg/" + arquivo).toPath();
		String texto = Files.readString(p);
		// Pairs are old text, new text, and every occurrence is replaced; an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < trocas.length; i += 2) texto = texto.replace(trocas[i], trocas[i + 1]);
		Files.writeString(p, texto);
		console = new Console(servidor, new File("target/classes"), new PrintStream(reiniciado, true, "UTF-8"));
	}

	/** Restarts without the lobby coliseum, so the start's spread puts every player on the ground. */
	protected void semColiseu() throws Exception {
		reiniciar("setup.yml", "spawnarSchematic: true", "spawnarSchematic: false");
	}

	/**
	 * Runs the console lines and returns what the server printed meanwhile.
	 */
	protected String rodar(String... linhas) {
		// Only output after this offset is returned, so every call sees just its own lines.
		int inicio = tudo().length();
		for (String linha : linhas) console.run(linha);
		return tudo().substring(inicio);
	}

	/**
	 * Fails unless the output holds every one of the pieces.
	 */
	protected static void contem(String saida, String... trechos) {
		for (String trecho : trechos) assertTrue(trecho + "\n" + saida, saida.contains(trecho));
	}

	/**
	 * Everything printed since the server started, restarts included.
	 */
	protected String tudo() {
		return new String(saida.toByteArray(), StandardCharsets.UTF_8) + new String(reiniciado.toByteArray(), StandardCharsets.UTF_8);
	}
}
