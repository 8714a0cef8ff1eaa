// Stand-in for the chart server's part in running a post-processor, which can't be had here.
package host;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * Configures a module from its Info class and runs it on a table, as the server does. Started as
 * {@code <module class> [--index N] [KEY=VALUE ...]} with the table on standard input (one row a
 * line, cells separated by tabs), or {@code <module class> --describe}.
 */
public class PostProcessorHost {

	public static void main(String[] args) throws Exception {
		int status = run(args, System.in, System.out, System.err);
		System.out.flush();
		System.exit(status);
	}

	/** Returns the exit status: 0 when the table was processed or described, 1 when a setting is refused. */
	public static int run(String[] args, InputStream in, PrintStream out, PrintStream err) throws Exception {
		// Every module here is paired with its Info class: the module's name + "Info".
		NDSPostProcessorInterfaceInfoV2 info = (NDSPostProcessorInterfaceInfoV2) Class.forName(args[0] + "Info")
				.getDeclaredConstructor().newInstance();
		if (args.length > 1 && args[1].equals("--describe")) {
			describe(info, out);
			return 0;
		}

		int index = 1;
		Hashtable<String, String> given = new Hashtable<>();
		for (int i = 1; i < args.length; i++) {
			if (args[i].equals("--index")) {
				index = Integer.parseInt(args[++i]);
			} else {
				int equals = args[i].indexOf('=');
				given.put(args[i].substring(0, equals), args[i].substring(equals + 1));
			}
		}

		// Each setting takes the value given for its key, else its default; no value reads as empty.
		NDSPostProcessorInterfaceParameterInfo[] parameters = info.getParameters();
		Hashtable<String, String> values = new Hashtable<>();
		for (NDSPostProcessorInterfaceParameterInfo parameter : parameters) {
			String value = given.getOrDefault(parameter.getParameter(), parameter.getDefaultValue());
			values.put(parameter.getParameter(), value == null ? "" : value);
		}

		Hashtable settings = new Hashtable();
		for (NDSPostProcessorInterfaceParameterInfo parameter : parameters) {
			String value = values.get(parameter.getParameter());
			NDSPostProcessorInterfaceParameterValidator validator = parameter.getValidator();
			if (validator != null && validator.enable(value, values) && !validator.validate(value, values)) {
				err.println(parameter.getDisplayName() + " is not valid: '" + value + "'");
				return 1;
			}
			if (value.isEmpty() && parameter.removeParameterIfEmpty()) {
				continue;
			}
			settings.put(info.getIsIndexed() ? parameter.getParameter() + index : parameter.getParameter(), value);
		}
		if (info.getAdditionalParameters() != null) {
			settings.putAll(info.getAdditionalParameters());
		}

		List<Object[]> rows = new ArrayList<>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			rows.add(line.split("\t", -1));
		}
		NDSPostProcessorInterface module = (NDSPostProcessorInterface) Class.forName(args[0])
				.getDeclaredConstructor().newInstance();
		Object[][] result = module.processNDS(rows.toArray(new Object[0][]), settings, index);

		for (int r = 0; result != null && r < result.length; r++) {
			StringBuilder sb = new StringBuilder();
			for (int c = 0; c < result[r].length; c++) {
				sb.append(c > 0 ? "\t" : "").append(result[r][c]);
			}
			out.println(sb);
		}
		return 0;
	}

	protected static void describe(NDSPostProcessorInterfaceInfoV2 info, PrintStream out) {
		out.println("Category: " + info.getCategory());
		out.println("Sub-category: " + info.getSubCategory());
		out.println("Name: " + info.getName());
		out.println("Description: " + info.getDescription());
		for (NDSPostProcessorInterfaceParameterInfo parameter : info.getParameters()) {
			String[] options = parameter.getOptionValues();
			out.println();
			out.println(parameter.getDisplayName() + " " + parameter.getParameter() + " (type " + parameter.getType()
					+ ", default " + parameter.getDefaultValue()
					+ (options == null ? "" : ", options " + Arrays.toString(options)) + ")");
			out.println("\t" + parameter.getDescription());
		}
	}
}
