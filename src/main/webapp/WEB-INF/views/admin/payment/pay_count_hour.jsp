<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>分时充值统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>分时充值统计</h3>
<p>日期（可多选，默认今天）<br>
<select id="dates" multiple size="6">
	<c:forEach items="${dates}" var="d"><option value="${d}">${d}</option></c:forEach>
</select>
<button onclick="load()">统计</button></p>
<div id="out"></div>
<script>
function load() {
	post('pay/count/hour/statistic', {startDate: ($('#dates').val() || []).join(',')}, function (r) {
		$('#out').empty();
		$.each(r, function (day, rows) {
			var t = $('<table border="1">').append('<tr><th>小时</th><th>笔数</th><th>金额</th><th>累计笔数</th><th>累计金额</th></tr>');
			$.each(rows, function (i, h) {
				t.append($('<tr>').append($.map(['hourid', 'paycount', 'paysum', 'paycount_accu', 'paysum_accu'], function (k) { return $('<td>').text(h[k]); })));
			});
			$('#out').append($('<h4>').text(day)).append(t);
		});
		if ($.isEmptyObject(r)) { $('#out').text('没有数据'); }
	});
}
load();
</script>
</body>
</html>
