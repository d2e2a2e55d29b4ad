<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>注册对比</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>注册对比（按小时）</h3>
<form id="q" onsubmit="query(); return false">
	<div style="max-width:900px">日期：
	<c:forEach items="${dates}" var="d" varStatus="s">
		<label><input type="checkbox" name="day" value="${d}" ${s.index < 2 ? 'checked' : ''}>${d}</label>
	</c:forEach></div>
	统计 <select name="uniqueType"><option value="1">注册数</option><option value="2">IP去重</option><option value="3">机器码去重</option></select>
	平台 <select name="platType"><option value="2">移动</option><option value="1">PC</option></select>
	渠道 <input name="unid" size="4"> 子渠道 <input name="childunid" size="4">
	<button>对比</button>
</form>
<table border="1" id="list"><thead></thead><tbody></tbody></table>
<script>
function query() {
	var days = $('#q [name=day]:checked').map(function () { return this.value; }).get();
	var o = {sdate: days.join(','), uniqueType: $('#q [name=uniqueType]').val(), platType: $('#q [name=platType]').val(),
		unid: $('#q [name=unid]').val(), childunid: $('#q [name=childunid]').val()};
	postJson('mbuser/mbusercontrast', o, function (r) {
		days = $.map(r, function (v, k) { return k; }).sort().reverse();
		var head = $('<tr>').append('<th>小时</th>');
		$.each(days, function (i, d) { head.append($('<th>').text(d + ' 注册'), $('<th>').text(d + ' 累计')); });
		$('#list thead').empty().append(head);
		var tb = $('#list tbody').empty();
		var hours = days.length ? r[days[0]] : [];
		$.each(hours, function (h, first) {
			var tr = $('<tr>').append($('<td>').text(first.dateid));
			$.each(days, function (i, d) {
				var s = r[d][h] || {};
				tr.append($('<td>').text(s.numb == null ? '' : s.numb), $('<td>').text(s.accumulationNumb == null ? '' : s.accumulationNumb));
			});
			tb.append(tr);
		});
	});
}
query();
</script>
</body>
</html>
