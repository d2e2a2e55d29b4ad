<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>注册数量对比</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>注册数量对比（按小时）</h3>
<form id="f" onsubmit="load(); return false;"><fieldset><legend>条件</legend>
	平台 <select name="platType"><option value="2">手机</option><option value="1">PC</option></select>
	去重 <select name="uniqueType"><option value="1">不去重</option><option value="2">IP去重</option><option value="3">机器码去重</option></select>
	渠道号 <input name="unid" size="6"> 子渠道号 <input name="childunid" size="6">
	<button>对比</button>
	<div>日期：<c:forEach items="${dates}" var="d" varStatus="s"><label><input type="checkbox" class="day" value="${d}" ${s.index == 0 ? 'checked' : ''}>${d}</label> </c:forEach></div>
</fieldset></form>
<table id="stat" border="1"></table>
<script>
function load() {
	var data = formData('#f');
	data.sdate = $('.day:checked').map(function () { return this.value; }).get().join(',');
	post('accounts/regcontrast', data, function (r) {
		var keys = $.map(r, function (v, k) { return k; }).sort();
		var head = $('<tr><th>时段</th></tr>');
		$.each(keys, function (i, k) { head.append($('<th>').text(k + ' 注册/累计')); });
		var t = $('#stat').empty().append(head);
		var n = keys.length ? r[keys[0]].length : 0;
		for (var j = 0; j < n; j++) {
			var tr = $('<tr>').append($('<td>').text(j + ':00'));
			$.each(keys, function (i, k) { var o = r[k][j]; tr.append($('<td>').text(o ? o.numb + ' / ' + o.accumulationNumb : '')); });
			t.append(tr);
		}
	});
}
load();
</script>
</body>
</html>
