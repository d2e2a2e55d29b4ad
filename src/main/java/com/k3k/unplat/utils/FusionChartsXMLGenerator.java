package com.k3k.unplat.utils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * FusionCharts 图表 XML 生成
 * Builds the XML text of a FusionCharts multi-series chart (graph, categories, dataset, set). The
 * text goes into the page, so attributes are quoted with ' and labels may already hold entities
 * such as &amp;lt;, which are kept as they are.
 */
public class FusionChartsXMLGenerator {

	private static final FusionChartsXMLGenerator INSTANCE = new FusionChartsXMLGenerator();

	/** 数据集颜色，依次循环使用 */
	private static final String[] COLORS = { "AFD8F8", "F6BD0F", "8BBA00", "FF8E46", "008E8E", "D64646",
			"8E468E", "588526", "B3AA00", "008ED6", "9D080D", "A186BE" };

	/** An entity reference such as &lt; or &#60; */
	private static final Pattern ENTITY = Pattern.compile("&(#[0-9]+|#x[0-9a-fA-F]+|[A-Za-z]+);");

	private FusionChartsXMLGenerator() {
	}

	public static FusionChartsXMLGenerator getInstance() {
		return INSTANCE;
	}

	/**
	 * 多数据集图表 XML
	 * @param list list.get(0) is the category row: an unused first cell ("") and then one label per
	 *            category. Every later entry is one series: its name and then one value per category.
	 *            Entries are Lists whose cells are printed with String.valueOf.
	 * @param caption 标题
	 * @param subCaption 副标题
	 * @param xAxisName X轴名称
	 * @param yAxisName Y轴名称
	 * @param showNames 1 显示分类名称
	 * @param showValues 1 显示数值
	 * @param decimalPrecision 小数位数
	 * @param rotateNames 1 分类名称竖排
	 */
	@SuppressWarnings("rawtypes")
	public String getMultiDSXML(List list, String caption, String subCaption, String xAxisName, String yAxisName,
			int showNames, int showValues, int decimalPrecision, int rotateNames) {
		StringBuilder xml = new StringBuilder();
		xml.append("<graph caption='").append(escape(caption)).append("'")
				.append(" subCaption='").append(escape(subCaption)).append("'")
				.append(" xAxisName='").append(escape(xAxisName)).append("'")
				.append(" yAxisName='").append(escape(yAxisName)).append("'")
				.append(" showNames='").append(showNames).append("'")
				.append(" showValues='").append(showValues).append("'")
				.append(" decimalPrecision='").append(decimalPrecision).append("'")
				.append(" rotateNames='").append(rotateNames).append("'")
				.append(" formatNumberScale='0'>");

		if (list != null && !list.isEmpty()) {
			xml.append("<categories>");
			List categories = (List) list.get(0);
			for (int i = 1; i < categories.size(); i++) {
				xml.append("<category name='").append(escape(String.valueOf(categories.get(i)))).append("' />");
			}
			xml.append("</categories>");

			for (int s = 1; s < list.size(); s++) {
				List series = (List) list.get(s);
				if (series == null || series.isEmpty()) {
					continue;
				}
				xml.append("<dataset seriesName='").append(escape(String.valueOf(series.get(0)))).append("'")
						.append(" color='").append(COLORS[(s - 1) % COLORS.length]).append("'>");
				for (int i = 1; i < series.size(); i++) {
					xml.append("<set value='").append(escape(String.valueOf(series.get(i)))).append("' />");
				}
				xml.append("</dataset>");
			}
		}

		xml.append("</graph>");
		return xml.toString();
	}

	/**
	 * Escapes text for a '-quoted attribute. An &amp; that already starts an entity (&amp;lt;,
	 * &amp;#60;) is kept, so labels written with entities show as meant.
	 */
	private static String escape(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append(ENTITY.matcher(text).region(i, text.length()).lookingAt() ? "&" : "&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
